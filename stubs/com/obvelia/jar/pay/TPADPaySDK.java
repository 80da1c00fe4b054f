// Stand-in for the TPAD pay SDK (billing), which is not part of this repository.
// Every payment answers unpaid unless a test sets resultCode (2000 is paid).
package com.obvelia.jar.pay;

import android.app.Activity;
import android.util.Log;

public final class TPADPaySDK {
    public static final int UNPAID = -1;
    public static int resultCode = UNPAID;
    private final PayCallback callback;

    public TPADPaySDK(Activity activity, PayCallback callback, String appId, String code, String appKey) {
        this.callback = callback;
    }

    public void pay(String payCode, String price) {
        Log.d("TPADPaySDK", "pay " + payCode + " " + price);
        this.callback.onPayResult(TPADPaySDK.resultCode);
    }
}
