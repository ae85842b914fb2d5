/*
 * An IntentService that turns an intent carrying lat, longi, id, icon and message extras into one
 * notification; tapping it opens WeatherDetailActivity for those coordinates. On Android O and
 * later it first creates a channel whose id and name are the app name. The "Warning Along the
 * Route" content is set only when both the icon and message extras are present.
 */
package com.norribex.wearthernv.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.norribex.wearthernv.R;
import com.norribex.wearthernv.ui.activity.weatherdetail.WeatherDetailActivity;

public class NotificationService extends IntentService {

    /**
     * A fixed id, so each new notification replaces the previous one instead of stacking.
     */
    private static final int NOTIFICATION_ID = 3;

    public NotificationService() {
        super("MyServer");

    }


    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

        Intent detailIntent = new Intent(this, WeatherDetailActivity.class);

        // The lat, longi and id extras are required: a missing one throws on toString, and id must
        // parse as an integer.
        detailIntent.putExtra("lat", intent.getExtras().get("lat").toString());
        detailIntent.putExtra("longi", intent.getExtras().get("longi").toString());


        // Using the id extra as the request code keeps PendingIntents for different ids distinct,
        // so each one carries its own coordinates; FLAG_ONE_SHOT lets each fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, Integer.parseInt(intent.getExtras().get("id").toString()), detailIntent, PendingIntent.FLAG_ONE_SHOT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.app_name);
            String description = getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // Creating a channel whose id already exists only updates its name and description, so
            // this can run on every intent.
            NotificationChannel channel = new NotificationChannel(getString(R.string.app_name), name, importance);
            channel.setDescription(description);


            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);

        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getString(R.string.app_name));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.drawable.logo_weather_nav);
            builder.setColor(getResources().getColor(R.color.transperent));
        } else {
            builder.setSmallIcon(R.drawable.logo_main);
        }


        // When icon or message is missing, only the small icon and color are set, and the
        // notification is still posted with no title or text.
        if (intent.getExtras().get("icon") != null) {
            if (intent.getExtras().get("message") != null) {
                // The icon extra must be a drawable resource id in text form; it is decoded to a
                // bitmap for the large icon.
                Bitmap icon = BitmapFactory.decodeResource(getResources(), Integer.parseInt(intent.getExtras().get("icon").toString()));
                builder.setContentTitle("Warning Along the Route")
                        .setContentText(intent.getExtras().get("message").toString())
                        .setLargeIcon(icon)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setColorized(true)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                        .setLights(1, 1, 1)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText((CharSequence) intent.getExtras().get("message")));

            }

        }

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        Notification notify = builder.build();



        notificationManager.notify(NOTIFICATION_ID, notify);

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Cancels any alarm registered with an equal PendingIntent.
        alarmManager.cancel(pendingIntent);


    }
}
