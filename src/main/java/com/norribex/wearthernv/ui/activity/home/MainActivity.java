/*
 * Hosts the home screen. In onCreate it registers itself with the application as the network and
 * GPS listener, asks for location permission if needed, runs four view-model delete calls, shows
 * HomeFragment and loads a banner ad. Fragments call its public methods to set the toolbar title,
 * show or hide the back and bell icons, and share an in-memory list of SearchDataModels. onStart
 * subscribes the bell click, which swaps in RouteFragment. onDestroy hands the same listener
 * references back to the application.
 */
package com.norribex.wearthernv.ui.activity.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.jakewharton.rxbinding3.view.RxView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norribex.wearthernv.R;
import com.norribex.wearthernv.application.MyApplication;
import com.norribex.wearthernv.brodcastReceivers.ConnectionReceiver;
import com.norribex.wearthernv.brodcastReceivers.GpsLocationReceiver;
import com.norribex.wearthernv.databinding.ActivityMainBinding;
import com.norribex.wearthernv.prefrences.SharedPre;
import com.norribex.wearthernv.service.GPSTracker;
import com.norribex.wearthernv.ui.activity.home.models.SearchDataModels;
import com.norribex.wearthernv.ui.fragment.home.HomeFragment;
import com.norribex.wearthernv.ui.fragment.responseinterface.DatabaseResponse;
import com.norribex.wearthernv.ui.fragment.route.fragment.RouteFragment;
import com.norribex.wearthernv.ui.fragment.viewmodel.FragmentViewModel;
import com.norribex.wearthernv.utils.CommanUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MainActivity extends AppCompatActivity implements ConnectionReceiver.ConnectionReceiverListener, GpsLocationReceiver.GpsInterface {

    private ActivityMainBinding binding;
    private Toolbar toolbar;
    private Activity activity;
    private SharedPre sharedPre;
    private Disposable notificationView;
    private RxPermissions rxPermissions;
    private Dialog internetDialog;
    private Dialog gpsDialog;
    /**
     * Holds this activity as the listener, so onDestroy can pass the exact references registered
     * in onCreate to releaseListeners.
     */
    private ConnectionReceiver.ConnectionReceiverListener connectionReceiverListner;
    private GpsLocationReceiver.GpsInterface gpsInterfaceLisner;
    FragmentViewModel viewModel;
    /**
     * Lives only in this activity instance and starts empty; fragments read and edit it through
     * the methods below.
     */
    private List<SearchDataModels> dataModels = new ArrayList<>();
    /**
     * Set by the first back press and cleared 2000 ms later; a second press while it is set lets
     * the activity close.
     */
    private boolean doubleBackToExitPressedOnce = false;
    /**
     * Must match the case in onRequestPermissionsResult, or the result is ignored.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        activity = MainActivity.this;
        sharedPre = SharedPre.getInstance(this);
        viewModel = ViewModelProviders.of(this).get(FragmentViewModel.class);
        binding.toolbar.logoToolbar.setVisibility(View.VISIBLE);
        // Both fields point at this activity, which implements both receiver interfaces.
        connectionReceiverListner = this;
        gpsInterfaceLisner = this;
        ((MyApplication) getApplicationContext()).setConnectionListener(connectionReceiverListner);
        ((MyApplication) getApplicationContext()).setGpsConnection(gpsInterfaceLisner);
        rxPermissions = new RxPermissions(this);
        toolbar = findViewById(R.id.toolbarAdvance);
        //Permission check for Location
        if (!CommanUtil.checkLocationPermission(activity)) {
            // Asks for coarse and fine together; the answer arrives in onRequestPermissionsResult
            // with grantResults in this same order.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_CODE);
        }
        // The four delete calls run at every creation, and their callbacks ignore the result.
        // LoadFragment therefore does not wait for the tables to be empty.
        viewModel.deleteWayPoints(new DatabaseResponse() {
            @Override
            public void isResponse(boolean response) {

            }
        });
        viewModel.DeleteDarkSkyApiData(new DatabaseResponse() {
            @Override
            public void isResponse(boolean response) {

            }
        });
        viewModel.DeleteAllLocationSelected(new DatabaseResponse() {
            @Override
            public void isResponse(boolean response) {

            }
        });
        viewModel.DeleteAllNotification(new DatabaseResponse() {
            @Override
            public void isResponse(boolean response) {

            }
        });
        // Loading HomeFragment here makes it the first screen after the stored data is cleared.
        LoadFragment(new HomeFragment());

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        binding.adView.loadAd(adRequest);

    }


    /**
     * replace drops whatever fragment is in container_fragment. No back-stack entry is added, so
     * Back goes to onBackPressed rather than to the previous fragment.
     */
    public void LoadFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.container_fragment, fragment);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.commit();
    }

    public void removeFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().remove(fragment).commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // throttleFirst lets the first tap through and ignores further taps for 3 seconds. Taps at
        // 0 s, 1 s and 2.5 s open RouteFragment once; a tap at 3.1 s opens it again.
        notificationView = RxView.clicks(binding.toolbar.bellnotify).throttleFirst(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(unit ->
                LoadFragment(new RouteFragment()));
    }

    public void setToolbarTitle(String title) {
        binding.toolbar.title.setText(title);
    }

    /**
     * INVISIBLE keeps the icon's layout space, so the title does not shift when the icon is
     * hidden.
     */
    public void HideBackButton(boolean hide) {
        if (hide) {
            binding.toolbar.drawermenu.setVisibility(View.INVISIBLE);
        } else {
            binding.toolbar.drawermenu.setVisibility(View.VISIBLE);
        }
    }

    public void HideBell(boolean hide) {
        if (hide) {
            binding.toolbar.bellnotify.setVisibility(View.INVISIBLE);
        } else {
            binding.toolbar.bellnotify.setVisibility(View.VISIBLE);
        }
    }

    public ImageView getToolbarBack() {
        return binding.toolbar.drawermenu;
    }

    public ImageView getNotification() {
        return binding.toolbar.bellnotify;
    }

    /**
     * add(pos, …) shifts later entries right, so pos must be between 0 and the current size.
     */
    public void setDataModels(SearchDataModels searchDataModels, int pos) {
        this.dataModels.add(pos, searchDataModels);
    }

    public List<SearchDataModels> getSearchDataModels() {
        return dataModels;
    }

    /**
     * Removes only when the list has entries; pos must still be below the size.
     */
    public void updateListSearch(int pos) {
        if (dataModels != null && dataModels.size() > 0) {
            this.dataModels.remove(pos);
        }
    }

    public void clearSearchModels() {
        dataModels.clear();
    }




    @Override
    public void onBackPressed() {
        // The activity closes only on a second press within the 2-second window. Example: a press
        // at 0 s shows the toast, and a press at 1.5 s exits. A press at 2.5 s instead shows the
        // toast again.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // The Handler is created on the main thread, so the reset runs there and no locking of the
        // flag is needed.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication) getApplicationContext()).releaseListeners(connectionReceiverListner, gpsInterfaceLisner);
    }

    /**
     * Each disconnect replaces any earlier dialog, so the one shown is dismissed on reconnect.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected) {
            if (internetDialog != null) {
                internetDialog.dismiss();
            }

        } else {
            if (internetDialog != null) {
                internetDialog.dismiss();
            }
            // Any earlier dialog has just been dismissed, so only one internet alert is tracked at
            // a time.
            internetDialog = CommanUtil.InternetConnectionAlert(activity);

        }
    }

    @Override
    public void gpsConnected(boolean connected) {

        // When GPS comes back, the alert closes and GPSTracker starts. The isMyServiceRunning
        // check skips startService if the tracker is already running.
        if (connected) {
            if (gpsDialog != null) {
                gpsDialog.dismiss();
            }
            if (!CommanUtil.isMyServiceRunning(GPSTracker.class, activity)) {
                startService(new Intent(activity, GPSTracker.class));
            }

        } else {
            if (gpsDialog != null) {
                gpsDialog.dismiss();
            }
            // When GPS goes off, a new alert replaces the old one and the tracker is stopped if it
            // is running.
            gpsDialog = CommanUtil.showAlertGps(activity);
            if (CommanUtil.isMyServiceRunning(GPSTracker.class, activity)) {
                stopService(new Intent(activity, GPSTracker.class));
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0) {

                    // Index 0 is coarse and index 1 is fine, matching the array passed in
                    // onCreate.
                    boolean coarseAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean fineAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                }
                break;
        }
    }
}
