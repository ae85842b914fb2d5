package com.norribex.wearthernv.brodcastReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norribex.wearthernv.utils.CommanUtil;

/**
 * Reports every connectivity broadcast, connected or not, to the single listener; with no listener
 * set the change is dropped.
 */
public class ConnectionReceiver extends BroadcastReceiver {

    /**
     * Only one listener is held at a time, and setting a new one replaces the old.
     */
    public static ConnectionReceiverListener connectionReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {

        // The state is worked out from the context each time; the intent's contents are never
        // read.
        boolean isConnected = CommanUtil.CheckInternetConnection(context);

        if (connectionReceiverListener != null) {
            connectionReceiverListener.onNetworkConnectionChanged(isConnected);
        }
    }

    public interface ConnectionReceiverListener {

        void onNetworkConnectionChanged(boolean isConnected);
    }
}
