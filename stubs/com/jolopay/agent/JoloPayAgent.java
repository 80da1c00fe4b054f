// Stand-in for the Jolo pay agent (billing), which is not part of this repository.
// Every payment answers unpaid unless a test sets resultCode to "0".
package com.jolopay.agent;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

public final class JoloPayAgent {
    public static String resultCode = "1";

    public static void operatorPay(Context context, String orderId, String appId, String item, int amount,
            String extra1, String extra2, String extra3, Handler handler) {
        Bundle result = new Bundle();
        result.putString("app_order_id", orderId);
        result.putString("pay_amount", String.valueOf(amount));
        result.putString("result_code", JoloPayAgent.resultCode);
        result.putString("result_msg", "0".equals(JoloPayAgent.resultCode) ? "paid" : "unpaid");
        handler.sendMessage(handler.obtainMessage(0, result));
    }
}
