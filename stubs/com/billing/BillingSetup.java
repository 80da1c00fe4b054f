// Stand-in for the billing set-up of the MM SMS purchase SDK, which is not part of this repository.
package com.billing;

import android.content.Context;

public final class BillingSetup {
    public static void init(Context context, String appId, String secret) {
    }
}
