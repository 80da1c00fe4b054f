/*
 * Base for payment channels. Subclasses call onResult or onError, which store the outcome on the
 * instance and post a PayCallbackTask to the UI thread. The listener is static, so the channel
 * that set it most recently receives every result.
 */
package com.obvelia.pay;

import android.app.Activity;
import android.content.Context;

import com.obvelia.pay.util.ReportTask;

public abstract class PayChannel {
    public static PayListener listener;
    ReportTask reportTask;
    boolean success;
    String message;
    Context context;
    
    public PayChannel(Activity context) {
        super();
        this.context = context;
    }
    
    protected final void onResult(boolean success, String msg) {
        this.success = success;
        this.message = msg;
        try {
            ((Activity)this.context).runOnUiThread(new PayCallbackTask(this));
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    protected final void onError(int code) {
        // The code becomes the message, so 2100 becomes "2100".
        this.onResult(false, new StringBuilder(String.valueOf(code)).toString());
    }
}
