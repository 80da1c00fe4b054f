/*
 * Hosts the Cocos2d-x game and connects its payment requests to the Jolo pay agent, then sends the
 * results back to native code. Native code calls schedulePayResult, which posts a
 * PayResultRunnable to the UI thread. Action 0 sets the static typepay and ispay fields, and a
 * runnable polling every 10 ms reads them to start the payment. mHandler receives the agent's
 * result Bundle, logs analytics events, and reports success or failure through NativeCallJava
 * using the stored callbackId and callbackType. The PayListener methods report PayManager results
 * the same way, so these static fields are the state all paths share.
 */
package com.obvelia;

import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.jolopay.agent.JoloPayAgent;
import com.obvelia.jni.NativeCallJava;
import com.obvelia.pay.PayBean;
import com.obvelia.pay.PayListener;
import com.obvelia.pay.PayManager;
import com.obvelia.pay.util.PrefsHelper;
import com.umeng.analytics.game.UMGameAgent;

import org.cocos2dx.lib.Cocos2dxActivity;

public class MainActivity extends Cocos2dxActivity implements PayListener{
    public static MainActivity instance;
    static {
        // The native library is loaded once, when the class is initialised, before any instance
        // exists.
        System.loadLibrary("game");
    }
    private static PayManager payManager;
    private Handler handler_call;
    /**
     * The callback target from the latest schedulePayResult call; every result report reuses it,
     * so a newer request replaces the target of an older one.
     */
    static int callbackId;
    static int callbackType;
    private PrefsHelper prefs;
    public static MainActivity self;
    /**
     * Item number, 1 to 14, of the pending payment; the poller uses typepay - 1 to index its price
     * table.
     */
    public static int typepay;
    /**
     * Set to 1 while a request waits for the poller, which resets it to 0.
     */
    public static int ispay;
    /**
     * Price of the last payment started; the analytics calls divide it by 100.
     */
    public static int lastpay;
    public static int pageid;
    
    public MainActivity() {
        this.handler_call = new Handler();
        // Polls for a pending payment request and starts it through the Jolo pay agent.
        this.runnable_call = new Runnable() {
            public void run() {
                // Indexed by typepay - 1, so typepay 5 selects 1800 and typepay 13 selects 2000.
                int[] prices = new int[]{
                        400,
                        600,
                        800,
                        1000,
                        1800,
                        1000,
                        600,
                        600,
                        400,
                        400,
                        1000,
                        600,
                        2000,
                        1000
                };
                if(MainActivity.ispay == 1) {
                    UMGameAgent.onEvent(MainActivity.self, "pay_start");
                    Log.d("jolo", "ccc = " + MainActivity.typepay);
                    // A type outside 1 to 14 skips the pay call but still clears ispay below, so
                    // that request is dropped with no native callback.
                    if(MainActivity.typepay <= 14 && MainActivity.typepay >= 1) {
                        MainActivity.lastpay = prices[MainActivity.typepay-1];
                        Log.d("jolo", "startpayccc = " + MainActivity.lastpay);
                        UMGameAgent.onEvent(MainActivity.self, "" + MainActivity.typepay);
                        // The order id is "JOLO-" plus the current millisecond time, and mHandler
                        // receives the agent's result.
                        JoloPayAgent.operatorPay(MainActivity.self, "JOLO-" + System.currentTimeMillis(), "1001", "" + MainActivity.typepay, MainActivity.lastpay, "1", "2", "3", MainActivity.this.mHandler);
                    }

                    // Cleared whether or not a payment started, so each request triggers at most
                    // one pay call.
                    MainActivity.ispay = 0;
                }

                // Reposts itself every 10 ms; the loop runs until onDestroy removes it.
                MainActivity.this.handler_call.postDelayed(this, 10);
            }
        };
        this.mHandler = new Handler() {
            public void handleMessage(Message msg) {
                // msg.obj must be a Bundle; a result_code of "0" means success, and a missing
                // result_code throws at the equals call.
                Bundle result = (Bundle)msg.obj;
                result.getString("app_order_id");
                result.getString("pay_amount");
                String resultCode = result.getString("result_code");
                result.getString("result_msg");
                int duration;
                boolean isSuccess = resultCode.equals("0");

                if (isSuccess) {
                	// Integer division: a lastpay of 1800 is logged as 18, and 250 would be logged
                	// as 2.
                	UMGameAgent.buy(""+MainActivity.lastpay/100, 1, MainActivity.lastpay/100);
                	UMGameAgent.pay(MainActivity.lastpay/100, ""+MainActivity.lastpay/100, 1, 1, 5);
                    UMGameAgent.onEvent(MainActivity.self, "pay_suc");
                    duration = Toast.LENGTH_SHORT;
                    // The last argument is the status: 0 for success and 1 for failure, the same
                    // convention used by the listener methods and PayResultRunnable.
                    NativeCallJava.postJavaResultOnGlThread(MainActivity.callbackId,MainActivity.callbackType,MainActivity.typepay, 0);
                }
                else {
                    UMGameAgent.onEvent(MainActivity.self, "pay_fail");
                    duration = Toast.LENGTH_LONG;
                    NativeCallJava.postJavaResultOnGlThread(MainActivity.callbackId,MainActivity.callbackType,MainActivity.typepay, 1);
                }
                
                if (isSuccess) {
                    Toast.makeText(MainActivity.self, "付费成功", duration).show();
                }
                else {
                    Toast.makeText(MainActivity.self, "付费失败", duration).show();
                }
            }
        };
    }
    private Handler mHandler;
    private Runnable runnable_call;
    
    /**
     * Needs instance to be set by onCreate first; otherwise runOnUiThread is called on null.
     */
    public static void schedulePayResult(int callbackId, int callbackType, int payType, int actionCode) {
        MainActivity.callbackId = callbackId;
        MainActivity.callbackType = callbackType;
        MainActivity.instance.runOnUiThread(new PayResultRunnable(actionCode, payType));
    }
    
    @Override
    public final void onPaySuccess(PayBean payBean) {
        // The payId string is parsed as an integer; PayManager's ids "1" to "14" all parse, but a
        // non-numeric id would throw NumberFormatException.
        NativeCallJava.postJavaResultOnGlThread(MainActivity.callbackId,MainActivity.callbackType,Integer.valueOf(payBean.getPayId()), 0);
    }
    
    @Override
    public final void onPayFailure(PayBean payBean) {
        NativeCallJava.postJavaResultOnGlThread(MainActivity.callbackId,MainActivity.callbackType,Integer.valueOf(payBean.getPayId()), 1);

    }
    
    protected void onCreate(Bundle savedInstanceState) {
    	NativeCallJava.init(this);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        MainActivity.instance = this;
        MainActivity.payManager=new PayManager(MainActivity.instance);
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        this.prefs = new PrefsHelper(MainActivity.instance);
        // The install flag is read before it is set below, so the install event is reported only
        // on the first launch.
        boolean installed = this.prefs.hasFlag("fir_install_client");
        MainActivity.self = this;
        // The first poll runs one second after creation.
        this.handler_call.postDelayed(this.runnable_call, 1000);
        
        if(!installed){
	        MainActivity.payManager.reportEvent("byhjs_install");
	        this.prefs.setFlag("fir_install_client");
        }
    }
    
    protected void onDestroy() {
        // Removing the pending callback stops the polling loop from reposting after destroy.
        this.handler_call.removeCallbacks(this.runnable_call);
        super.onDestroy();
    }
}
