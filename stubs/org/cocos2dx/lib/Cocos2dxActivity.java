// Stand-in for the cocos2d-x engine's activity, which is not part of this repository.
// It has no GL thread: events for it run on the UI thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
    public void runOnGLThread(Runnable event) {
        this.runOnUiThread(event);
    }
}
