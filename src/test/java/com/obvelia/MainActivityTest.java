/*
 * Checks MainActivity through Robolectric: the start-up window and volume set-up with its reports,
 * payments driven by schedulePayResult and picked up on the main looper, and the results posted
 * back as seen in NativeCallJava's log.
 */
package com.obvelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.os.Looper;
import android.view.WindowManager;

import com.jolopay.agent.JoloPayAgent;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends GameTestBase {
    @Test
    public void startKeepsScreenOnLetsVolumeKeysDriveMusicAndReportsInstallOnce() {
        MainActivity activity = start();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
        // The start-up report, type 4, has an empty message; the install event follows it.
        assertEquals(List.of("4:", "3:byhjs_install"), reports());

        start();
        // A second start adds only another start-up report, so the install event is sent once.
        assertEquals(List.of("4:", "3:byhjs_install", "4:"), reports());
    }

    @Test
    public void purchasePaysItemThroughJoloAndPostsResultToGame() {
        start();
        MainActivity.schedulePayResult(7, 2, 3, 0);
        // The scheduled payment is acted on only when the main looper's clock advances.
        pollForOneSecond();
        assertEquals(800, MainActivity.lastpay);
        assertEquals("付费失败", ShadowToast.getTextOfLatestToast());
        // The last value is the result: 1 for this failed payment, and 0 once JoloPayAgent answers
        // "0".
        assertEquals("javaResult 7,2,3,1", lastLog("NativeCallJava"));

        JoloPayAgent.resultCode = "0";
        MainActivity.schedulePayResult(7, 2, 3, 0);
        pollForOneSecond();
        assertEquals("付费成功", ShadowToast.getTextOfLatestToast());
        assertEquals("javaResult 7,2,3,0", lastLog("NativeCallJava"));

        MainActivity.schedulePayResult(7, 2, 15, 0);
        pollForOneSecond();
        // Item 15 shows no toast and leaves ispay at 0, so the count stays at the two earlier
        // toasts.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(0, MainActivity.ispay);
    }

    @Test
    public void destroyStopsThePurchasePoller() {
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        MainActivity.schedulePayResult(7, 2, 3, 0);
        pollForOneSecond();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void failureReportPostsFailedResultToGame() {
        start();
        MainActivity.schedulePayResult(5, 1, 9, 1);
        assertEquals("javaResult 5,1,9,1", lastLog("NativeCallJava"));
    }

    private static void pollForOneSecond() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
