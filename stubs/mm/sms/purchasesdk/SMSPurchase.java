// Stand-in for the MM SMS purchase SDK (billing), which is not part of this repository.
// Every order answers unpaid unless a test sets resultCode (1001 is paid, with the order's info).
package mm.sms.purchasesdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public final class SMSPurchase {
    public static final int UNPAID = -1;
    public static int resultCode = UNPAID;
    private static final SMSPurchase instance = new SMSPurchase();

    public static SMSPurchase getInstance() {
        return SMSPurchase.instance;
    }

    public void smsOrder(Context context, String payCode, OnSMSPurchaseListener listener) {
        Log.d("SMSPurchase", "order " + payCode);
        HashMap<String, String> orderInfo = null;
        if (SMSPurchase.resultCode == 1001) {
            orderInfo = new HashMap<String, String>();
            orderInfo.put("payCode", payCode);
        }
        listener.onBillingFinish(SMSPurchase.resultCode, orderInfo);
    }
}
