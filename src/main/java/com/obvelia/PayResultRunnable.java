/*
 * Carries one native request onto the UI thread: running it either queues a payment for
 * MainActivity's polling loop or reports a failure directly through NativeCallJava.
 */
package com.obvelia;

import com.obvelia.jni.NativeCallJava;

// Action 0 requests a payment; action 1 reports a failed result for the given pay type.
final class PayResultRunnable implements Runnable {
    private final int actionCode;
    private final int argument;
    
    PayResultRunnable(int actionCode, int argument) {
        this.actionCode = actionCode;
        this.argument = argument;
    }
    
    public final void run() {
        switch (this.actionCode) {
            case 0: {
                // argument is the item number, which the poller accepts only from 1 to 14.
                MainActivity.typepay = this.argument;
                MainActivity.ispay = 1;
                break;
            }
            case 1: {
                NativeCallJava.postJavaResultOnGlThread(MainActivity.callbackId,MainActivity.callbackType,this.argument, 1);
                break;
            }
            // Any other action code is ignored and sends no callback.
            default: {
                break;
            }
        }
    }
}
