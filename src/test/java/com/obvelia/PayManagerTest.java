package com.obvelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import com.obvelia.jar.pay.TPADPaySDK;
import com.obvelia.pay.PayBean;
import com.obvelia.pay.PayChannelConfig;
import com.obvelia.pay.PayManager;
import com.obvelia.pay.util.PrefsHelper;

import java.util.List;
import java.util.Map;

import mm.sms.purchasesdk.SMSPurchase;
import org.junit.Test;

public class PayManagerTest extends GameTestBase {
    @Test
    public void tpadPaysByPricePointAndReportsEachResult() {
        MainActivity activity = start();
        PayManager manager = new PayManager(activity);
        // Drops the start-up reports so that only this test's pay reports are compared.
        this.server.reports.clear();
        manager.pay(manager.shopItem2, activity);
        assertEquals("pay YOUR_TPAD_APP_ID001 400", lastLog("TPADPaySDK"));
        assertEquals("javaResult 0,0,2,1", lastLog("NativeCallJava"));

        TPADPaySDK.resultCode = 2000;
        manager.pay(manager.shopItem2, activity);
        assertEquals("javaResult 0,0,2,0", lastLog("NativeCallJava"));

        TPADPaySDK.resultCode = 2100;
        manager.pay(manager.levelUpItem, activity);
        // Code 2100 posts success for item 13 yet is still reported as error_tpad_2100.
        assertEquals("javaResult 0,0,13,0", lastLog("NativeCallJava"));
        // The second pay, paid with 2000, adds only a success report and no further start.
        assertEquals(List.of("1:start", "2:error_tpad_-1", "1:success", "2:error_tpad_2100"), reports());
        Map<String, String> start = this.server.reports.get(0);
        assertEquals(List.of("tpad", "2", "1000金币", "400"), List.of(start.get("channel"), start.get("payId"), start.get("payName"), start.get("payPrice")));
        // Two pays of shopItem2, one failed and one paid, leave a count of 2 under its name.
        assertEquals(2, PrefsHelper.forContext(activity).getCount("1000金币"));
    }

    @Test
    public void chinaMobileSimPaysThroughMmSms() {
        MainActivity activity = start();
        shadowOf(activity.getSystemService(TelephonyManager.class)).setSimOperator("46000");
        PayManager manager = new PayManager(activity);
        // With the SIM operator set before PayManager is built, the channel reads mmsms.
        assertEquals("mmsms", PayChannelConfig.getChannelName());
        manager.pay(manager.shopItem2, activity);
        assertEquals("order YOUR_MM_PAYCODE_04", lastLog("SMSPurchase"));
        assertEquals("javaResult 0,0,2,1", lastLog("NativeCallJava"));

        SMSPurchase.resultCode = 1001;
        manager.pay(manager.shopItem2, activity);
        assertEquals("javaResult 0,0,2,0", lastLog("NativeCallJava"));
    }

    @Test
    public void lockedConfigAnswersSuccessWithoutChannel() {
        MainActivity activity = start();
        this.server.reports.clear();
        PayChannelConfig.configLocked = true;
        PayManager manager = new PayManager(activity);
        manager.pay(manager.shopItem2, activity);
        // Posts success and sends no report while configLocked is set.
        assertEquals("javaResult 0,0,2,0", lastLog("NativeCallJava"));
        assertEquals(List.of(), reports());
    }

    @Test
    public void reportEventSendsTypeThreeReportAndOnlyLogsWhenServerIsDown() {
        PayManager manager = new PayManager(start());
        manager.reportEvent("level_up");
        assertEquals(Map.of("type", "3", "message", "level_up", "channel", "tpad"), this.server.reports.get(this.server.reports.size() - 1));

        this.server.stop();
        manager.reportEvent("level_up");
        // With the server stopped, the IOException is caught and only logged.
        assertEquals("report type 3 not sent", lastLog("ReportTask"));
    }

    @Test
    public void unknownChannelNameKeepsChannelAndItemsEqualById() {
        PayChannelConfig.setChannelName("tpad");
        PayChannelConfig.setChannelName("unknown");
        assertEquals("tpad", PayChannelConfig.getChannelName());
        // PayBean equality rests on the id alone: different names and prices still compare equal.
        assertEquals(new PayBean("1", "a", "200", "", "", "", "", ""), new PayBean("1", "b", "400", "", "", "", "", ""));
        assertNotEquals(new PayBean("1", "a", "200", "", "", "", "", ""), new PayBean("2", "a", "200", "", "", "", "", ""));
    }
}
