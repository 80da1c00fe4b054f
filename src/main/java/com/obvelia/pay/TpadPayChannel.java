/*
 * Adapts the tpad SDK to the PayChannel result flow. The constructor creates the SDK with this
 * object as its callback and an app key from ConfigHelper. startPay stores the listener and
 * requests a pay point derived from the current item's price. onPayResult turns the SDK code into
 * onResult or onError.
 */
package com.obvelia.pay;

import android.app.Activity;

import com.obvelia.jar.pay.PayCallback;
import com.obvelia.jar.pay.TPADPaySDK;
import com.obvelia.pay.util.ConfigHelper;

public final class TpadPayChannel extends PayChannel implements PayCallback {
    private Activity activity;
    private PayManager manager;
    private TPADPaySDK sdk;

    public TpadPayChannel(PayManager manager, Activity activity) {
        super(activity);
        this.activity = activity;
        this.manager = manager;
        this.sdk = new TPADPaySDK(activity, this, "YOUR_TPAD_APP_ID", "0000", ConfigHelper.forContext(activity).getAppKey());
    }

    public final void onPayResult(int code) {
        // Only 2000 counts as success; other codes are reported by number, and 2100 becomes
        // "error_tpad_2100", which PayCallbackTask treats as success.
        if(code == 2000) {
            this.onResult(true, "success");
        }
        else {
            this.onError(code);
        }
    }

    public final void startPay(PayListener listener) {
        PayChannel.listener = listener;
        String price = PayManager.currentPay.payPrice;
        // Maps the item price to the SDK's pay point suffix
        String pointSuffix = price == null || price.equals("200") ? "000" : (price.equals("400") ? "001" : (price.equals("600") ? "002" : (price.equals("800") ? "003" : (price.equals("1000") ? "004" : "000"))));
        // For example, price "600" gives suffix "002". Prices with no mapping, such as "1800" or
        // "2000", fall back to "000", the same suffix as "200", while the price itself is passed
        // unchanged.
        this.sdk.pay("YOUR_TPAD_APP_ID" + pointSuffix, price);
    }
}
