/*
 * Callback for a finished payment; each method receives the PayBean that was being paid.
 */
package com.obvelia.pay;

public interface PayListener {
    void onPaySuccess(PayBean payBean);

    void onPayFailure(PayBean payBean);
}
