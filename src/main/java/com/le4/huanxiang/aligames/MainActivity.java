/*
 * Bridges a Cocos2d-x Lua game to the UC game SDK. Lua calls the static entry points, which store
 * a Lua function handle in luaCallBack and run SDK calls on the UI thread through sActivity. SDK
 * outcomes arrive at the methods of sdkReceiver selected by @Subscribe event ids. Those methods
 * build a JSON result with a result field of 1 or 0 and call the stored Lua function on the GL
 * thread, then release it. sActivity must be set by a first window focus before any entry point
 * runs, and setAccountId must run before startPay for an account id to be sent.
 */
package com.le4.huanxiang.aligames;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.le4.huanxiang.aligames.receiver.NetworkStateBroadcastReceiver;
import com.le4.huanxiang.aligames.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class MainActivity extends Cocos2dxActivity {
    private static final String TAG = "MainActivity";

    /**
     * Shared by the static entry points and by sdkReceiver, which reads and resets cpOrderId
     * through it rather than through the enclosing instance.
     */
    private static MainActivity sActivity;

    /**
     * The value -1 means no handle is held. It is set back to -1 after init, login and pay results
     * are delivered.
     */
    private static int luaCallBack = -1;

    private NetworkStateBroadcastReceiver receiver;

    /**
     * Main-looper handler that onInitSucc posts through; onUserAgreed replaces it with a new one.
     */
    private Handler handler;

    /**
     * Set from Lua by setAccountId, sent as accountId in startPay's parameters, and cleared when
     * the logout-success event arrives.
     */
    private static String accountId;

    /**
     * Order id of the pay request in progress: set once pay returns without throwing, handed to
     * Lua on order success, and reset to empty after either pay result.
     */
    private String cpOrderId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setEnableVirtualButton(false);
        super.onCreate(savedInstanceState);
        // When this instance is not the task root, setup stops here: no network receiver, no SDK
        // init, no event registration. onDestroy's null check on receiver covers this path.
        if (!isTaskRoot()) {
            return;
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        receiver = new NetworkStateBroadcastReceiver();
        // The receiver is kept in a field so that onDestroy can unregister it.
        registerReceiver(receiver, intentFilter);

        // From Android 9 (API 28) the window goes full screen and lets content extend into a
        // display cutout on the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);

            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

            getWindow().setAttributes(lp);
        }

        // SDK init runs first, then the handler is created and sdkReceiver is registered for SDK
        // events.
        ucNetworkAndInitUCGameSDK();
        handler = new Handler(Looper.getMainLooper());
        UCGameSdk.defaultSdk().registerSDKEventReceiver(sdkReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every returning activity result, whatever its request or result code, starts SDK
        // initialisation again.
        ucNetworkAndInitUCGameSDK();
    }

    /**
     * Public entry to ucSdkInit, also used to retry after an init failure and from onUserAgreed.
     */
    public void ucNetworkAndInitUCGameSDK() {

        ucSdkInit();
    }

    private void ucSdkInit() {
        ParamInfo gameParamInfo = new ParamInfo();
        gameParamInfo.setGameId(Constants.UC_APP_ID);
        gameParamInfo.setOrientation(UCOrientation.PORTRAIT);
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("gameParams", gameParamInfo);

        sdkParams.put("game_had_request_permission", false);
        try {
            // Only AliLackActivityException is caught here; the outcome reaches sdkReceiver
            // through the methods subscribed to events 1 and 2.
            UCGameSdk.defaultSdk().initSdk(MainActivity.this, sdkParams);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }

    }

    /**
     * Event handlers keyed by the SDK's numeric event ids; each handler that answers Lua uses the
     * single luaCallBack handle, so only one pending request can be answered at a time.
     */
    SDKEventReceiver sdkReceiver = new SDKEventReceiver() {

        @Subscribe(event = 7)
        private void onCreateOrderSucc(final OrderInfo orderInfo) {
            // A null order sends nothing to Lua, so the handle stays held and cpOrderId keeps its
            // value.
            if (orderInfo != null) {
                sActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {


                        // Lua gets result 1 plus an orderId taken from cpOrderId, not from
                        // orderInfo; for example, after startPay with order id A1 it gets orderId
                        // A1.
                        String result = JsonUtils.buildJson("result", 1, "orderId", sActivity.cpOrderId).toString();
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallBack, result);
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCallBack);
                        luaCallBack = -1;
                        sActivity.cpOrderId = "";

                    }
                });
            }
        }

        @Subscribe(event = 8)
        private void onPayUserExit(final OrderInfo orderInfo) {
            // Reports result 0 to Lua whatever orderInfo holds, and clears the pending order id.
            sActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {

                    String result = JsonUtils.buildJson("result", 0).toString();
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallBack, result);
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCallBack);
                    luaCallBack = -1;
                    sActivity.cpOrderId = "";


                }
            });

        }

        @Subscribe(event = 1)
        private void onInitSucc() {
            // Posted to the main looper first, then forwarded from there to the GL thread, where
            // the Lua call is made.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    sActivity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {

                            String result = JsonUtils.buildJson("result", 1).toString();
                            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallBack, result);
                            Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCallBack);
                            luaCallBack = -1;

                        }
                    });
                }
            });

        }

        @Subscribe(event = 2)
        private void onInitFailed(String data) {
            Toast.makeText(MainActivity.this, "init failed", Toast.LENGTH_SHORT).show();
            // Retries init at once; Lua is not called here, so luaCallBack stays held until a
            // later init success uses it.
            ucNetworkAndInitUCGameSDK();
        }

        @Subscribe(event = 4)
        private void onLoginSucc(final String sid) {

            sActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {


                    // The sid supplied by the SDK goes to Lua with result 1.
                    String result = JsonUtils.buildJson("result", 1, "sid", sid).toString();
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallBack, result);
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCallBack);
                    luaCallBack = -1;


                }
            });


        }

        @Subscribe(event = 5)
        private void onLoginFailed(String desc) {
            sActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {


                    // The failure description is not forwarded; Lua sees only result 0.
                    String result = JsonUtils.buildJson("result", 0).toString();
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallBack, result);
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCallBack);
                    luaCallBack = -1;


                }
            });


        }

        @Subscribe(event = 13)
        private void onLogoutSucc() {
            // After this, startPay sends a null accountId until setAccountId is called again.
            accountId = null;

        }

        @Subscribe(event = 14)
        private void onLogoutFailed() {

        }

        // Finishes the activity, brings the home screen to the front, then kills this app's own
        // process.
        @Subscribe(event = 15)
        private void onExit(String desc) {
            MainActivity.this.finish();
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(startMain);

            android.os.Process.killProcess(android.os.Process.myPid());
        }

        @Subscribe(event = 16)
        private void onExitCanceled(String desc) {
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {

        if (receiver != null) {
            this.unregisterReceiver(receiver);
        }

        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(sdkReceiver);
        sdkReceiver = null;
        // The static is cleared only when it still points at this instance, so destroying a
        // second, non-root instance leaves the active one in place.
        if (sActivity == this) {
            sActivity = null;
        }

        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {

            // sActivity is set on the first window focus while none is held, and onDestroy clears
            // it. The static entry points dereference it, so calling them earlier throws
            // NullPointerException.
            if (sActivity == null) {
                sActivity = this;
            }
        }
    }

    public static MainActivity getActivity() {
        return sActivity;
    }


    /**
     * The stored handle is consumed by the login success or failure event.
     */
    public static void showLogin(final int _luaCallBack) {
        luaCallBack = _luaCallBack;
        sActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If login throws, the exception is only printed and no result reaches Lua, so
                    // the handle stays held.
                    UCGameSdk.defaultSdk().login(sActivity, null);
                } catch (AliLackActivityException e) {
                    e.printStackTrace();
                } catch (AliNotInitException e) {
                    e.printStackTrace();
                }

            }
        });

    }


    public static void shareImage(final String imageUrl, final int _luaCallBack) {
        luaCallBack = _luaCallBack;

        sActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {


            }
        });
    }

    /**
     * Amount and notify URL arrive from Lua as strings and productCode travels as callbackInfo;
     * signType is fixed as MD5 and sign is passed through as given, since this code computes no
     * signature.
     */
    public static void startPay(final String orderId, final String productCode, final String mAmount, final String mCallbackUrl, final String sign, final int _luaCallBack) {
        luaCallBack = _luaCallBack;
        sActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                /*接入UC支付*/
                Map<String, Object> payParams = new HashMap<>();
                payParams.put("callbackInfo", productCode);
                payParams.put("notifyUrl", mCallbackUrl);
                payParams.put("amount", mAmount);
                payParams.put("cpOrderId", orderId);
                payParams.put("accountId", accountId);
                payParams.put("signType", "MD5");

                SDKParams sdkParams = new SDKParams();
                sdkParams.putAll(payParams);
                sdkParams.put("sign", sign);


                try {
                    UCGameSdk.defaultSdk().pay(sActivity, sdkParams);
                    // cpOrderId is set only after pay returns normally; if pay throws, Lua gets no
                    // result and the handle stays held.
                    sActivity.cpOrderId = orderId;

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });
    }

    /**
     * Repeats onCreate's init steps through sActivity: SDK init, a new main-looper handler and
     * receiver registration. The stored handle is answered by the init-success event.
     */
    public static void onUserAgreed(final int _luaCallBack) {
        luaCallBack = _luaCallBack;
        sActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                sActivity.ucNetworkAndInitUCGameSDK();
                sActivity.handler = new Handler(Looper.getMainLooper());
                UCGameSdk.defaultSdk().registerSDKEventReceiver(sActivity.sdkReceiver);

            }
        });

    }

    public static void setAccountId(final String _accountId) {
        accountId = _accountId;
    }


    /**
     * Asks the SDK to exit; the methods subscribed to events 15 and 16 handle confirmation and
     * cancellation.
     */
    public static void appExit() {

        sActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    UCGameSdk.defaultSdk().exit(sActivity, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public static void realNameVerify(final int _luaCallBack) {
        luaCallBack = _luaCallBack;
        sActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {


            }
        });
    }

}
