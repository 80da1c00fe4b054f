/*
 * Delivers a channel's stored result on the UI thread. It reads the owning channel's success and
 * message fields and sends a report through ReportTask: kind 1 on success, or kind 2 with an error
 * text built from the channel key. It then calls the shared PayListener.
 */
package com.obvelia.pay;

import android.util.Log;

import com.obvelia.pay.util.ReportTask;

final class PayCallbackTask implements Runnable {
    final PayChannel owner;
    
    PayCallbackTask(PayChannel payChannel) {
        super();
        this.owner = payChannel;
    }
    
    public final void run() {
        // Without a current pay or a listener, the result is dropped and nothing is reported.
        if(PayManager.currentPay != null && PayChannel.listener != null) {
            if(this.owner.message == null) {
                // A null message becomes empty, so the error text ends in "_" and not "null".
                this.owner.message = "";
            }

            boolean pay_result = this.owner.success;
            Log.d("UMGameAgent", "ccc Lcom/obvelia/a/b;->b******************************");
            if(pay_result) {
                this.owner.reportTask = new ReportTask(this.owner.context, 1, this.owner.message, PayManager.currentPay);
                this.owner.reportTask.execute(new String[]{""});

            	PayChannel.listener.onPaySuccess(PayManager.currentPay);
            }
            else{
            	 // For example, the tpad channel with code 2100 produces "error_tpad_2100".
            	 String errorMessage = "error_" + PayChannelConfig.getChannelKey() + "_" + this.owner.message;
                 this.owner.reportTask = new ReportTask(this.owner.context, 2, errorMessage, PayManager.currentPay);
                 this.owner.reportTask.execute(new String[]{""});
                 // Error 2100 of the tpad channel counts as a successful payment
                 if(errorMessage.contains("error_tpad_2100")) {
                	 PayChannel.listener.onPaySuccess(PayManager.currentPay);
                 }
                 else {
                	 PayChannel.listener.onPayFailure(PayManager.currentPay);
                 }
            }
       }
    }
}
