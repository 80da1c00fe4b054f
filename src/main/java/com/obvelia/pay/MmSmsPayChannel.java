/*
 * Adapts the SMS purchase SDK to the PayChannel result flow. The constructor initialises billing
 * with an app id and a secret read from PrefsHelper. setListener stores the shared listener and
 * orders the current item's MM pay code. The SDK callbacks go through onResult or onError, which
 * deliver the outcome via PayCallbackTask.
 */
package com.obvelia.pay;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

import com.obvelia.pay.util.PrefsHelper;
import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

public final class MmSmsPayChannel extends PayChannel implements OnSMSPurchaseListener {
    private static SMSPurchase smsPurchase;
    private Context activity;
    private boolean billingReady;
    
    public MmSmsPayChannel(Activity activity) {
        super(activity);
        this.activity = activity;
        String appId = "YOUR_MM_APP_ID";
        String secret = PrefsHelper.forContext(activity).getSecret();
        com.billing.BillingSetup.init(this.activity, appId, secret);
        this.billingReady = true;
    }
    
    public final void setListener(PayListener listener) {
        PayChannel.listener = listener;
        this.billingReady = false;
        MmSmsPayChannel.smsPurchase = SMSPurchase.getInstance();
        // Needs PayManager.currentPay to be set, which pay does before calling this; item 12 has
        // an empty MM pay code.
        MmSmsPayChannel.smsPurchase.smsOrder(this.activity, PayManager.currentPay.payIDForMM, this);
    }
    
    public final void onBillingFinish(int code, HashMap orderInfo) {
        // Codes 1001 or 1214 with non-null order info count as success; any other case reports the
        // code itself as the failure message.
        if((code == 1001 || code == 1214) && orderInfo != null) {
            this.onResult(true, "success");
            return;
        }
        
        this.onError(code);
    }
    
    public final void onInitFinish(int code) {
        // Any init code goes to onError, so the listener receives onPayFailure if a current pay
        // and a listener are set.
        this.onError(code);
    }
}
