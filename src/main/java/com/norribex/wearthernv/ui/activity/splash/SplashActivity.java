/*
 * Splash screen that picks the next screen at startup and animates its layout once the window has
 * focus. onCreate applies the splash theme, lays out full-screen, and registers the activity with
 * MyApplication for network and GPS changes. It then routes to MyTripActivity when SharedPre
 * reports a started trip, otherwise to MainActivity, handing the intent to SplashViewModel. The
 * network and GPS callbacks show or replace alert dialogs; when GPS is available, fine location
 * permission is requested before GPSTracker starts. onDestroy releases the listeners.
 */
package com.norribex.wearthernv.ui.activity.splash;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norribex.wearthernv.R;
import com.norribex.wearthernv.application.MyApplication;
import com.norribex.wearthernv.brodcastReceivers.ConnectionReceiver;
import com.norribex.wearthernv.brodcastReceivers.GpsLocationReceiver;
import com.norribex.wearthernv.databinding.ActivitySplashBinding;
import com.norribex.wearthernv.prefrences.SharedPre;
import com.norribex.wearthernv.service.GPSTracker;
import com.norribex.wearthernv.ui.activity.home.MainActivity;
import com.norribex.wearthernv.ui.activity.mytrip.MyTripActivity;
import com.norribex.wearthernv.ui.activity.viewmodel.SplashViewModel;
import com.norribex.wearthernv.utils.CommanUtil;

public class SplashActivity extends AppCompatActivity implements ConnectionReceiver.ConnectionReceiverListener, GpsLocationReceiver.GpsInterface {
    /**
     * Stagger between child animations in milliseconds. Child i starts after 300 * i ms, so the
     * fourth child (i = 3) starts at 900 ms.
     */
    public static final int ITEM_DELAY = 300;
    private ActivitySplashBinding binding;
    private boolean animationStarted = false;
    private SharedPre sharedPre;
    private SplashViewModel viewModel;
    private Activity activity;
    private FirebaseAnalytics mFirebaseAnalytics;
    private Dialog internetDialog, gpsDialog;
    private ConnectionReceiver.ConnectionReceiverListener connectionReceiverListner;
    private GpsLocationReceiver.GpsInterface gpsInterfaceLisner;
    private RxPermissions rxPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the inflated layout picks up the splash
        // theme.
        setTheme(R.style.AppThemeSplash);
        activity = this;
        // These layout flags let content draw behind the status and navigation bars without hiding
        // the bars.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        sharedPre = SharedPre.getInstance(activity);
        viewModel = ViewModelProviders.of(this).get(SplashViewModel.class);
        connectionReceiverListner = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        gpsInterfaceLisner = this;
        rxPermissions = new RxPermissions(this);
        ((MyApplication) getApplicationContext()).setConnectionListener(connectionReceiverListner);
        ((MyApplication) getApplicationContext()).setGpsConnection(gpsInterfaceLisner);
        intentSplash();

    }

    /**
     * The trip flag in SharedPre decides the target. The intent is not started here; it is passed
     * together with the activity to getThread.
     */
    public void intentSplash() {
        Intent intent;
        if (sharedPre.isTripStarted()) {
            intent = new Intent(activity, MyTripActivity.class);

        } else {
            intent = new Intent(activity, MainActivity.class);
        }
        viewModel.getThread(intent, activity);
    }

    /**
     * Fades in the logo, then animates each direct child of splashLayout using the staggered
     * delay.
     */
    private void animate() {
        ViewGroup container = findViewById(R.id.splashLayout);
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.fade_in);
        binding.logoNorriBex.setAnimation(animation);
        for (int i = 0; i < container.getChildCount(); i++) {
            View v = container.getChildAt(i);
            ViewPropertyAnimatorCompat viewAnimator;
            // Non-button children slide up 100 pixels over 1000 ms. Buttons instead scale to full
            // size over 500 ms, which shows movement only if the layout starts them smaller.
            if (!(v instanceof Button)) {
                viewAnimator = ViewCompat.animate(v)
                        .translationY(-100f)
                        .setStartDelay((ITEM_DELAY * i))
                        .setDuration(1000);
            } else {
                viewAnimator = ViewCompat.animate(v)
                        .scaleY(1).scaleX(1)
                        .setStartDelay((ITEM_DELAY * i))
                        .setDuration(500);
            }

            viewAnimator.setInterpolator(new DecelerateInterpolator()).start();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The animation starts only when the window gains focus and animationStarted is false. By
        // that point the layout has been measured and attached.
        if (hasFocus && !animationStarted) {
            animate();
            super.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication) getApplicationContext()).releaseListeners(connectionReceiverListner, gpsInterfaceLisner);
    }

    /**
     * Each disconnect replaces any earlier alert, so reconnecting dismisses the one currently
     * showing.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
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
            if (isConnected) {
                if (gpsDialog != null)
                    gpsDialog.dismiss();
                // The subscriber runs once the permission request emits its result, and it starts
                // GPSTracker only if the tracker is not already running.
                rxPermissions.request(android.Manifest.permission.ACCESS_FINE_LOCATION).subscribe(aBoolean -> {
                    if (!CommanUtil.isMyServiceRunning(GPSTracker.class, activity)) {
                        startService(new Intent(activity, GPSTracker.class));
                    }

                });

            } else {
                gpsDialog = CommanUtil.showAlertGps(activity);
                if (CommanUtil.isMyServiceRunning(GPSTracker.class, activity)) {
                    activity.stopService(new Intent(activity, GPSTracker.class));

                }
            }
        } else {
            // Losing GPS replaces any earlier alert with a new one and stops the tracker if it is
            // running.
            if (gpsDialog != null)
                gpsDialog.dismiss();
            gpsDialog = CommanUtil.showAlertGps(activity);
            if (CommanUtil.isMyServiceRunning(GPSTracker.class, activity)) {
                activity.stopService(new Intent(activity, GPSTracker.class));

            }
        }
    }

}
