// Stand-in for the TPAD pay SDK's callback (billing), which is not part of this repository.
package com.obvelia.jar.pay;

public interface PayCallback {
    void onPayResult(int code);
}
