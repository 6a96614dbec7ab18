// Stand-in for the Cocos2d-x engine's activity: the engine is not rebuilt here. There is no GL
// thread; the main thread stands in for it.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {
    private final Handler glThread = new Handler(Looper.getMainLooper());

    /** The stand-in draws no navigation bar of its own, so there is nothing to show or hide. */
    public void setEnableVirtualButton(boolean value) {
    }

    /** Queues the runnable, as the engine queues it for its GL thread. */
    public void runOnGLThread(Runnable runnable) {
        glThread.post(runnable);
    }
}
