/*
 * Passes results of Java-side requests back to the native game: after init stores the activity,
 * each post queues a task on its GL thread that logs the four values and hands them to the native
 * method.
 */
package com.obvelia.jni;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;

// Hands the results of Java-side requests back to the native game.
public final class NativeCallJava {
    /**
     * Static, so one activity serves all posts; null until init runs.
     */
    private static Cocos2dxActivity activity;

    public static void init(Cocos2dxActivity activity) {
        NativeCallJava.activity = activity;
    }

    public static void postJavaResultOnGlThread(final int callbackId, final int callbackType, final int item, final int result) {
        NativeCallJava.activity.runOnGLThread(new Runnable() {
            public void run() {
                Log.d("NativeCallJava", "javaResult " + callbackId + "," + callbackType + "," + item + "," + result);
                NativeCallJava.nativeJavaResult(callbackId, callbackType, item, result);
            }
        });
    }

    private static native void nativeJavaResult(int callbackId, int callbackType, int item, int result);
}
