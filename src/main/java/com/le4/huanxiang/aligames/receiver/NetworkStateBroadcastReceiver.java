package com.le4.huanxiang.aligames.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * MainActivity registers this for ConnectivityManager.CONNECTIVITY_ACTION. When a change leaves no
 * connected network, the player is told with a short toast.
 */
public class NetworkStateBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            Toast.makeText(context, "network unavailable", Toast.LENGTH_SHORT).show();
        }
    }
}
