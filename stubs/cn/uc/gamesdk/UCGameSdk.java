// Stand-in for the UC game SDK, a sign-in and billing service that is not rebuilt here. It keeps
// the registered receivers and answers each call with the SDK's event on the main thread, after a
// short while that stands for the SDK's own work. Pay answers unpaid: the player leaves the payment.
package cn.uc.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class UCGameSdk {
    private static final String TAG = "UCGameSdk";
    private static final UCGameSdk SDK = new UCGameSdk();
    private static final long WORK_MILLIS = 100;

    /** False: pay answers unpaid. Only a test sets it. */
    public boolean paid = false;

    private final List<SDKEventReceiver> receivers = new ArrayList<>();
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private boolean initialised;

    public static UCGameSdk defaultSdk() {
        return SDK;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.remove(receiver);
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException();
        }
        initialised = true;
        answer(1, null);
    }

    public void login(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        if (activity == null) {
            throw new AliLackActivityException();
        }
        if (!initialised) {
            throw new AliNotInitException();
        }
        answer(4, UUID.randomUUID().toString());
    }

    public void pay(Activity activity, SDKParams params) {
        Log.i(TAG, "pay " + params);
        answer(paid ? 7 : 8, new OrderInfo());
    }

    public void exit(Activity activity, SDKParams params) {
        answer(15, "exit");
    }

    /** Calls, on each receiver, the methods subscribed to the event, after the SDK's work. */
    private void answer(final int event, final Object argument) {
        mainThread.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (SDKEventReceiver receiver : new ArrayList<>(receivers)) {
                    for (Method method : receiver.getClass().getDeclaredMethods()) {
                        Subscribe subscribe = method.getAnnotation(Subscribe.class);
                        if (subscribe == null || subscribe.event() != event) {
                            continue;
                        }
                        method.setAccessible(true);
                        try {
                            method.invoke(receiver, method.getParameterCount() == 0 ? new Object[0] : new Object[]{argument});
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
        }, WORK_MILLIS);
    }
}
