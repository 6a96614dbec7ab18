/*
 * Application subclass whose onCreate does nothing; getApplication casts any context's application
 * context back to App.
 */
package com.le4.huanxiang.aligames;

import android.app.Application;
import android.content.Context;

public class App extends Application {
    private final static String TAG = "Application";

    public static App getApplication(Context ctx) {
        return (App) ctx.getApplicationContext();
    }

    @Override
    public void onCreate() {

    }
}
