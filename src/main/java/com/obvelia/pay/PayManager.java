/*
 * Builds a fixed catalogue of fourteen items, picks one payment channel and runs purchases through
 * it. The constructor selects mmsms when the stored operator code is "YD" and tpad otherwise,
 * sends a startup report and creates that channel. pay stores the item in the static currentPay,
 * which the channels and PayCallbackTask read, then counts the attempt and starts the channel with
 * the caller's listener. reportEvent sends standalone reports.
 */
package com.obvelia.pay;

import android.app.Activity;
import android.util.Log;

import com.obvelia.pay.util.PrefsHelper;
import com.obvelia.pay.util.ReportTask;

import java.util.ArrayList;

public final class PayManager {
    /**
     * Static, so it is shared by every PayManager; pay sets it before starting a channel, and
     * channels read the price and pay codes from it.
     */
    public static PayBean currentPay;
    /**
     * Holds the items in id order, 1 to 14.
     */
    public ArrayList payItems;
    private Activity activity;
    public PayBean shopItem1;
    public PayBean shopItem2;
    public PayBean shopItem3;
    public PayBean shopItem4;
    public PayBean yinjifeiItem;
    public PayBean coinsComeItem;
    public PayBean finishTaskItem;
    public PayBean mermaidItem;
    public PayBean bizhongdanItem;
    public PayBean gaonengItem;
    public PayBean chaojiItem;
    public PayBean zhuanZhuanLeItem;
    public PayBean levelUpItem;
    public PayBean jiQingItem;
    private ReportTask reportTask;
    private TpadPayChannel tpadChannel;
    private MmSmsPayChannel smsChannel;
    
    public PayManager(Activity activity) {
        super();
        this.payItems = new ArrayList();
        this.activity = activity;
        // The list was just created, so this test passes and the catalogue is built every time.
        if(this.payItems.isEmpty()) {
            // Arguments are: id, display name, price, event name, tpad code (empty), MM pay code,
            // and two reserved codes.
            this.shopItem1 = new PayBean("1", "500金币", "200", "pay_shopitem1", "", "YOUR_MM_PAYCODE_03", "", "");
            this.shopItem2 = new PayBean("2", "1000金币", "400", "pay_shopitem2", "", "YOUR_MM_PAYCODE_04", "", "");
            this.shopItem3 = new PayBean("3", "1500金币赠500金币", "600", "pay_shopitem3", "", "YOUR_MM_PAYCODE_05", "", "");
            this.shopItem4 = new PayBean("4", "2500金币赠500金币", "800", "pay_shopitem4", "", "YOUR_MM_PAYCODE_06", "", "");
            this.yinjifeiItem = new PayBean("5", "神秘宝箱", "1800", "pay_yinjifei", "", "YOUR_MM_PAYCODE_09", "", "");
            this.coinsComeItem = new PayBean("6", "金币来了", "1000", "pay_jinbilaile", "", "YOUR_MM_PAYCODE_10", "", "");
            this.finishTaskItem = new PayBean("7", "立即完成任务", "600", "pay_renwufinish", "", "YOUR_MM_PAYCODE_11", "", "");
            this.mermaidItem = new PayBean("8", "美人鱼模式", "600", "pay_meirenyujisha", "", "YOUR_MM_PAYCODE_08", "", "");
            this.bizhongdanItem = new PayBean("9", "黄金鲨必中弹", "400", "pay_bizhongdan", "", "YOUR_MM_PAYCODE_01", "", "");
            this.gaonengItem = new PayBean("10", "激光炮充能", "400", "pay_gaoneng", "", "YOUR_MM_PAYCODE_02", "", "");
            this.chaojiItem = new PayBean("11", "超级鱼池解锁", "1000", "pay_chaojiyuchi", "", "YOUR_MM_PAYCODE_07", "", "");
            this.zhuanZhuanLeItem = new PayBean("12", "转转乐", "600", "payId_zhuanZhuanLe", "", "", "", "");
            this.levelUpItem = new PayBean("13", "升级礼包", "2000", "payId_levelUp", "", "YOUR_MM_PAYCODE_12", "", "");
            this.jiQingItem = new PayBean("14", "激情渔夫", "1000", "payId_jiQingYuFu", "", "YOUR_MM_PAYCODE_13", "", "");
            this.payItems.add(this.shopItem1);
            this.payItems.add(this.shopItem2);
            this.payItems.add(this.shopItem3);
            this.payItems.add(this.shopItem4);
            this.payItems.add(this.yinjifeiItem);
            this.payItems.add(this.coinsComeItem);
            this.payItems.add(this.finishTaskItem);
            this.payItems.add(this.mermaidItem);
            this.payItems.add(this.bizhongdanItem);
            this.payItems.add(this.gaonengItem);
            this.payItems.add(this.chaojiItem);
            this.payItems.add(this.zhuanZhuanLeItem);
            this.payItems.add(this.levelUpItem);
            this.payItems.add(this.jiQingItem);
        }

        // When locked, no channel or startup report is created; pay does not need them because it
        // returns success directly.
        if(!PayChannelConfig.configLocked) {
            String operatorCode = PrefsHelper.forContext(this.activity).getOperatorCode();
            // A null operator code, or any code other than "YD", selects tpad.
            if(operatorCode != null && operatorCode.equals("YD")) {
                PayChannelConfig.channelType = 2;
            }
            else {
                PayChannelConfig.channelType = 1;
            }

            // A kind 4 report with an empty message is sent once per construction, before the
            // channel is created.
            this.reportTask = new ReportTask(activity, 4, "");
            this.reportTask.execute(new String[]{""});

            switch(PayChannelConfig.channelType) {
            case 1: {
                this.tpadChannel = new TpadPayChannel(this, this.activity);
                break;
            }
            case 2: {
                this.smsChannel = new MmSmsPayChannel(this.activity);
                break;
            }
            default: {
                PayChannelConfig.channelType = 1;
                break;
            }
            }
        }
    }
    
    public final void pay(PayBean item_pay, PayListener existing_listener) {
        currentPay = item_pay;
        Log.e("TpadPay", item_pay.toString());
        if(PayChannelConfig.configLocked) {
            // In locked mode, success is reported immediately, with no counting, no report and no
            // channel.
            existing_listener.onPaySuccess(currentPay);
        }
        else {
            // The "start" report is sent only once, because the persisted flag blocks later calls.
            if(!PrefsHelper.forContext(this.activity).hasFlag("paystart")) {
                PrefsHelper.forContext(this.activity).setFlag("paystart");

                this.reportTask = new ReportTask(activity, 1, "start", currentPay);
                this.reportTask.execute(new String[]{""});
            }

            // The per-item count is keyed by display name and stored as one more than its previous
            // value on each attempt.
            int paycount = PrefsHelper.forContext(this.activity).getCount(currentPay.payName);
            PrefsHelper.forContext(this.activity).setCount(currentPay.payName,paycount + 1);
            switch(PayChannelConfig.channelType) {
            case 1: {
                // Creates the channel on demand if the constructor did not, for example when the
                // type changed after construction.
                if(this.tpadChannel == null) {
                    this.tpadChannel = new TpadPayChannel(this, this.activity);
                }

                this.tpadChannel.startPay(existing_listener);
                break;
            }
            case 2: {
                if(this.smsChannel == null) {
                    this.smsChannel = new MmSmsPayChannel(this.activity);
                }

                // For mmsms, setListener both stores the listener and places the SMS order.
                this.smsChannel.setListener(existing_listener);
                break;
            }
            // Unknown channel types fall back to tpad.
            default: {
                if(this.tpadChannel == null) {
                    this.tpadChannel = new TpadPayChannel(this, this.activity);
                }

                this.tpadChannel.startPay(existing_listener);
                break;
            }
            }
        }
    }
    
    public final void reportEvent(String eventType) {
        // Kind 3 report whose message is the event name.
        this.reportTask = new ReportTask(this.activity, 3, eventType);
        this.reportTask.execute(new String[]{""});
    }
}
