/*
 * Shows stored notifications in a vertical list, with a banner ad and a toolbar whose menu button
 * acts as back. onCreate registers the activity with MyApplication as its network and GPS
 * listener, builds the adapter over an empty list, and observes the view model's notification
 * LiveData, pushing each non-null list into the adapter. The adapter calls back through
 * UseMethodOfActivity to hide the notificationAvailable view whenever it binds a row. Network loss
 * shows a replaceable alert dialog, GPS loss shows an alert and stops GPSTracker, and GPS return
 * starts it. onDestroy releases the same listener references that onCreate registered.
 */
package com.norribex.wearthernv.ui.activity.notification;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.norribex.wearthernv.R;
import com.norribex.wearthernv.application.MyApplication;
import com.norribex.wearthernv.brodcastReceivers.ConnectionReceiver;
import com.norribex.wearthernv.brodcastReceivers.GpsLocationReceiver;
import com.norribex.wearthernv.database.models.NotificationTable;
import com.norribex.wearthernv.databinding.ActivityNotificationBinding;
import com.norribex.wearthernv.service.GPSTracker;
import com.norribex.wearthernv.ui.activity.notification.adapter.NotificationAdapter;
import com.norribex.wearthernv.ui.activity.notification.adapter.UseMethodOfActivity;
import com.norribex.wearthernv.ui.fragment.viewmodel.FragmentViewModel;
import com.norribex.wearthernv.utils.CommanUtil;

import java.util.ArrayList;
import java.util.List;

public class NotificationActivity extends AppCompatActivity implements UseMethodOfActivity, ConnectionReceiver.ConnectionReceiverListener, GpsLocationReceiver.GpsInterface {
    private ActivityNotificationBinding binding;
    private FragmentViewModel viewModel;
    private NotificationAdapter adapter;
    private List<NotificationTable> notificationTables = new ArrayList<>();
    private Activity activity;
    private Dialog internetDialog;
    NotificationActivity notificationActivity;
    /**
     * These listener references are kept as fields so that onDestroy can pass MyApplication
     * exactly the objects onCreate registered.
     */
    private ConnectionReceiver.ConnectionReceiverListener connectionReceiverListner;
    private Dialog gpsDialog;
    private GpsLocationReceiver.GpsInterface gpsInterfaceLisner;
    private UseMethodOfActivity useMethodOfActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notification);
        activity = this;
        useMethodOfActivity = this;
        connectionReceiverListner=this;
        gpsInterfaceLisner=this;
        ((MyApplication) getApplicationContext()).setConnectionListener(connectionReceiverListner);
        ((MyApplication) getApplicationContext()).setGpsConnection(gpsInterfaceLisner);
        // The ad SDK initialization has an empty completion callback, and the banner request below
        // is issued right away without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        binding.adView.loadAd(adRequest);
        // The view model is scoped to this activity, so it is retained across configuration
        // changes while the activity is alive.
        viewModel = ViewModelProviders.of(this).get(FragmentViewModel.class);
        ToolbarSetting();
        binding.notificationRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts on the empty notificationTables list. Real rows arrive only through
        // the observer below, which replaces the adapter's list reference rather than this field.
        adapter = new NotificationAdapter(notificationTables, activity,useMethodOfActivity);
        binding.notificationRecycler.setAdapter(adapter);
        // With this activity as lifecycle owner, updates are delivered only while it is at least
        // started. A null list is ignored, which leaves the previous rows on screen.
        viewModel.getAllNotification().observe(this, new Observer<List<NotificationTable>>() {
            @Override
            public void onChanged(List<NotificationTable> notificationTables) {
                if (notificationTables != null) {
                    adapter.UpdateNotification(notificationTables);
                    adapter.notifyDataSetChanged();

                }

            }
        });


    }

    private void ToolbarSetting() {
        // INVISIBLE keeps the bell's space in the toolbar, while GONE removes the logo's space
        // entirely.
        binding.toolbar.bellnotify.setVisibility(View.INVISIBLE);
        binding.toolbar.logoToolbar.setVisibility(View.GONE);
        // On this screen the drawer menu button serves as a back button.
        binding.toolbar.drawermenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        binding.toolbar.title.setText(R.string.notification_activity_name);
    }

    /**
     * The adapter calls this each time it binds a row, so the notificationAvailable view is hidden
     * as soon as at least one notification is displayed.
     */
    @Override
    public void invisibleContent() {
        binding.notificationAvailable.setVisibility(View.GONE);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Both listener references go back to MyApplication through releaseListeners, pairing the
     * registration done in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication) getApplicationContext()).releaseListeners(connectionReceiverListner, gpsInterfaceLisner);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Each disconnect replaces any earlier dialog, so the one shown is dismissed on reconnect.
        if (isConnected) {
            if (internetDialog != null)
                internetDialog.dismiss();
        } else {
            if (internetDialog != null)
                internetDialog.dismiss();
            internetDialog = CommanUtil.InternetConnectionAlert(activity);
        }
    }

    @Override
    public void gpsConnected(boolean isConnected) {
        if (isConnected) {
            if (gpsDialog != null)
                gpsDialog.dismiss();
            // Because the running state is checked first, a GPS return while the tracker is
            // already running sends no extra start request.
            if (!CommanUtil.isMyServiceRunning(GPSTracker.class, activity)) {
                startService(new Intent(activity, GPSTracker.class));
            }
        } else {
            // Losing GPS shows the alert and stops the tracker so it does not keep running without
            // a location source. An earlier alert is replaced.
            if (gpsDialog != null)
                gpsDialog.dismiss();
            gpsDialog = CommanUtil.showAlertGps(activity);
            if (CommanUtil.isMyServiceRunning(GPSTracker.class, activity)) {
                activity.stopService(new Intent(activity, GPSTracker.class));
            }
        }
    }

}
