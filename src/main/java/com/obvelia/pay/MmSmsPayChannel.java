package com.obvelia.pay;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

import com.obvelia.pay.util.PrefsHelper;
import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

public final class MmSmsPayChannel extends PayChannel implements OnSMSPurchaseListener {
    private static SMSPurchase smsPurchase;
    private Context context2;
    private boolean billingReady;
    
    public MmSmsPayChannel(Activity activity) {
        super(activity);
        this.context2 = activity;
        String appId = "YOUR_MM_APP_ID";
        String secret = PrefsHelper.forContext(activity).getSecret();
        com.billing.BillingSetup.init(this.context2, appId, secret);
        this.billingReady = true;
    }
    
    public final void setListener(PayListener listener) {
        PayChannel.listener = listener;
        this.billingReady = false;
        MmSmsPayChannel.smsPurchase = SMSPurchase.getInstance();
        MmSmsPayChannel.smsPurchase.smsOrder(this.context2, PayManager.currentPay.payIDForMM, this);
    }
    
    public final void onBillingFinish(int code, HashMap orderInfo) {
        if((code == 1001 || code == 1214) && orderInfo != null) {
            this.onResult(true, "success");
            return;
        }
        
        this.onError(code);
    }
    
    public final void onInitFinish(int code) {
        this.onError(code);
    }
}
