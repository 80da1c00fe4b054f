package com.obvelia;

import com.jolopay.agent.JoloPayAgent;
import com.obvelia.jar.pay.TPADPaySDK;
import com.obvelia.pay.PayChannelConfig;
import com.obvelia.pay.util.ConfigHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mm.sms.purchasesdk.SMSPurchase;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import report.ReportServer;

// Runs the report server's stand-in for each test and sends the reports at once.
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    ReportServer server;

    @Before
    public void startReportServer() throws IOException {
        // With an inline executor, a ReportTask sends its report before execute returns, and the
        // server stores the report before answering, so tests can read reports at once.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity.callbackId = 0;
        MainActivity.callbackType = 0;
        MainActivity.ispay = 0;
        this.server = new ReportServer(ConfigHelper.forContext(RuntimeEnvironment.getApplication()).getReportUrl());
    }

    @After
    public void stopReportServer() {
        this.server.stop();
        JoloPayAgent.resultCode = "1";
        TPADPaySDK.resultCode = TPADPaySDK.UNPAID;
        SMSPurchase.resultCode = SMSPurchase.UNPAID;
        PayChannelConfig.configLocked = false;
    }

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // The last message that the given tag logged, such as the result NativeCallJava posted to the game.
    static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // Null when the tag logged nothing.
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    // Each report received, as type:message.
    List<String> reports() {
        List<String> reports = new ArrayList<String>();
        for (Map<String, String> report : this.server.reports) {
            reports.add(report.get("type") + ":" + report.get("message"));
        }
        return reports;
    }
}
