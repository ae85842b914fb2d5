/*
 * Turns an incoming broadcast into a start request for NotificationService, copying its message,
 * icon, coordinates and id across as strings.
 */
package com.norribex.wearthernv.brodcastReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norribex.wearthernv.service.NotificationService;

public class MyNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Forwards only when both the icon and message extras are present; otherwise the broadcast
        // is ignored.
        if (intent.getExtras().get("icon") != null && intent.getExtras().get("message") != null) {
            Intent service = new Intent(context, NotificationService.class);
            service.putExtra("message", String.valueOf(intent.getExtras().get("message")));
            service.putExtra("icon", String.valueOf(intent.getExtras().get("icon")));
            // lat, longi and id are converted with toString, so the service receives them as text.
            service.putExtra("lat", intent.getExtras().get("lat").toString());
            service.putExtra("longi", intent.getExtras().get("longi").toString());
            service.putExtra("id", intent.getExtras().get("id").toString());
            context.startService(service);
        }

    }
}
