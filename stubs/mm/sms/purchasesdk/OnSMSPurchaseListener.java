// Stand-in for the MM SMS purchase SDK's listener (billing), which is not part of this repository.
package mm.sms.purchasesdk;

import java.util.HashMap;

public interface OnSMSPurchaseListener {
    void onBillingFinish(int code, HashMap orderInfo);

    void onInitFinish(int code);
}
