package com.le4.huanxiang.aligames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.WindowManager;

import cn.gundam.sdk.shell.even.Subscribe;
import cn.uc.gamesdk.UCGameSdk;

import com.le4.huanxiang.aligames.receiver.NetworkStateBroadcastReceiver;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(MainActivity.class)
                .create().start().resume().visible().windowFocusChanged(true);
        activity = controller.get();
        idle();
    }

    @After
    public void destroy() {
        // defaultSdk returns the same object in every test, so a true left here by the pay test
        // would make every later pay answer as paid.
        UCGameSdk.defaultSdk().paid = false;
        controller.pause().stop().destroy();
    }

    @Test
    public void launchKeepsScreenOnRegistersReceiversAndInitialisesSdk() {
        int flags = activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertTrue(networkReceiverRegistered());
        // Launch must answer Lua on handle -1 with result 1, exactly once.
        assertEquals(List.of("{\"result\":1}"), answers(-1));
        assertSame(activity.getApplication(), App.getApplication(activity));
    }

    @Test
    public void instanceOverTheRootLeavesItsReceiverAndRelaunchTakesLuaCalls() {
        ActivityController<MainActivity> over = Robolectric.buildActivity(MainActivity.class);
        // A second instance that is not the task root goes through its whole life; the root's
        // network receiver must still be registered afterward.
        shadowOf(over.get()).setIsTaskRoot(false);
        over.create().start().resume().pause().stop().destroy();
        assertTrue(networkReceiverRegistered());

        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(MainActivity.class)
                .create().start().resume().visible().windowFocusChanged(true);
        // The relaunched activity must still take Lua calls and give one answer on handle 9.
        MainActivity.onUserAgreed(9);
        idle();
        assertEquals(List.of("{\"result\":1}"), answers(9));
    }

    @Test
    public void networkLossShowsToast() {
        // Robolectric's default network is connected, so this first broadcast must show no toast.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(0, ShadowToast.shownToastCount());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the receiver finds none and shows its toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals("network unavailable", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onUserAgreedAnswersOnce() {
        MainActivity.onUserAgreed(3);
        idle();
        // Exactly one entry is expected; a second answer on the same handle would fail the list
        // comparison.
        assertEquals(List.of("{\"result\":1}"), answers(3));
    }

    @Test
    public void loginAnswersSessionOrFailure() throws Exception {
        MainActivity.showLogin(4);
        idle();
        JSONObject answer = new JSONObject(answers(4).get(0));
        assertEquals(1, answer.getInt("result"));
        assertFalse(answer.getString("sid").isEmpty());

        MainActivity.showLogin(5);
        deliver(5, "login failed");
        idle();
        assertEquals(List.of("{\"result\":0}"), answers(5));
    }

    @Test
    public void payCarriesOrderAndAnswersUnpaidOrPaid() {
        MainActivity.setAccountId("acc-1");
        MainActivity.startPay("order-1", "gem_60", "6.00", "http://localhost/notify", "sign-1", 6);
        idle();
        String pay = lastPay();
        for (String param : new String[]{"cpOrderId=order-1", "amount=6.00", "notifyUrl=http://localhost/notify",
                "callbackInfo=gem_60", "accountId=acc-1", "signType=MD5", "sign=sign-1"}) {
            assertTrue(pay, pay.contains(param));
        }
        assertEquals(List.of("{\"result\":0}"), answers(6));
        // The activity result that follows a payment must not answer the handle a second time, so
        // the count stays 1.
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        idle();
        assertEquals(1, answers(6).size());

        UCGameSdk.defaultSdk().paid = true;
        MainActivity.startPay("order-2", "gem_60", "6.00", "http://localhost/notify", "sign-2", 7);
        idle();
        assertEquals(List.of("{\"result\":1,\"orderId\":\"order-2\"}"), answers(7));
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        idle();
        assertEquals(1, answers(7).size());
    }

    @Test
    public void logoutDropsAccountFromNextPay() throws Exception {
        MainActivity.setAccountId("acc-1");
        // Event 13 with no argument drops the account, so the next pay's map prints its accountId
        // as null.
        deliver(13, null);
        MainActivity.startPay("order-3", "gem_60", "6.00", "http://localhost/notify", "sign-3", 8);
        idle();
        assertTrue(lastPay().contains("accountId=null"));
    }

    @Test
    public void exitFinishesOnlyWhenConfirmed() throws Exception {
        // Event 16 leaves the activity running and starts nothing.
        deliver(16, "cancelled");
        idle();
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        MainActivity.appExit();
        idle();
        assertTrue(activity.isFinishing());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void initFailureToastsAndInitialisesAgain() throws Exception {
        deliver(2, "init error");
        // The toast is checked before idle because deliver calls the receiver directly; draining
        // then lets the new init answer arrive, giving 1 from launch plus 1 more, so 2 on handle
        // -1.
        assertEquals("init failed", ShadowToast.getTextOfLatestToast());
        idle();
        assertEquals(2, answers(-1).size());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    }

    /** What Lua received on the handle, as the bridge stand-in printed it. */
    private static List<String> answers(int handle) {
        // The trailing " <- " keeps handle 3 from matching lines of handle 31; a line "handle 3 <-
        // x" yields "x".
        String prefix = "handle " + handle + " <- ";
        List<String> answers = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG)) {
            if (item.msg.startsWith(prefix)) {
                answers.add(item.msg.substring(prefix.length()));
            }
        }
        return answers;
    }

    private boolean networkReceiverRegistered() {
        // Looks among all receivers registered for the connectivity action for one of the network
        // receiver's type.
        return shadowOf(activity.getApplication()).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION))
                .stream().anyMatch(receiver -> receiver instanceof NetworkStateBroadcastReceiver);
    }

    private static String lastPay() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UCGameSdk");
        return logs.get(logs.size() - 1).msg;
    }

    /** Delivers an event that only the SDK starts to the activity's receiver, as the SDK would. */
    private void deliver(int event, Object argument) throws Exception {
        for (Method method : activity.sdkReceiver.getClass().getDeclaredMethods()) {
            Subscribe subscribe = method.getAnnotation(Subscribe.class);
            if (subscribe != null && subscribe.event() == event) {
                method.setAccessible(true);
                method.invoke(activity.sdkReceiver, method.getParameterCount() == 0 ? new Object[0] : new Object[]{argument});
            }
        }
    }
}
