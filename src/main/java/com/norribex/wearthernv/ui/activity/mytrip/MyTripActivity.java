/*
 * Shows a running trip as a map view or a list view, switched by two toggle controls and by the
 * back key. onCreate sets up the toolbar and click handlers first. It then restores the saved
 * search-location list from SharedPre JSON and observes live location data to keep the trip's end
 * point. After that it starts the worker location service, registers as the network and GPS
 * listener, and loads an ad. Pressing Back on the map view opens a cancel-trip dialog that clears
 * the trip preferences and returns to MainActivity. The network and GPS handlers match
 * MainActivity's.
 */
package com.norribex.wearthernv.ui.activity.mytrip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding3.view.RxView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norribex.wearthernv.R;
import com.norribex.wearthernv.application.MyApplication;
import com.norribex.wearthernv.brodcastReceivers.ConnectionReceiver;
import com.norribex.wearthernv.brodcastReceivers.GpsLocationReceiver;
import com.norribex.wearthernv.databinding.ActivityMyTripBinding;
import com.norribex.wearthernv.prefrences.SharedPre;
import com.norribex.wearthernv.service.GPSTracker;
import com.norribex.wearthernv.ui.activity.home.MainActivity;
import com.norribex.wearthernv.ui.activity.home.models.SearchDataModels;
import com.norribex.wearthernv.ui.activity.notification.NotificationActivity;
import com.norribex.wearthernv.ui.fragment.viewmodel.FragmentViewModel;
import com.norribex.wearthernv.utils.CommanUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class MyTripActivity extends AppCompatActivity implements ConnectionReceiver.ConnectionReceiverListener, GpsLocationReceiver.GpsInterface {

    private Activity activity;
    private ActivityMyTripBinding binding;
    private SharedPre sharedPre;
    private Disposable onBackToolbar;
    private Disposable isSelectedView;
    private RxPermissions rxPermissions;
    private Dialog internetDialog, gpsDialog;
    private ConnectionReceiver.ConnectionReceiverListener connectionReceiverListner;
    private GpsLocationReceiver.GpsInterface gpsInterfaceLisner;
    private boolean isListViewSelected = false;
    /**
     * Replaced in onCreate by the list parsed from SharedPre when one is stored; otherwise it
     * stays empty.
     */
    private List<SearchDataModels> dataModels = new ArrayList<>();
    private FragmentViewModel viewModel;
    /**
     * Stays null until the live data delivers a non-empty list; the direction button reads it on
     * each click.
     */
    private LatLng endLocationLatlong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_trip);
        // ToolbarSetting runs before sharedPre and viewModel are set. Its handlers read those
        // fields only when clicked, which happens after onCreate returns.
        ToolbarSetting();
        sharedPre = SharedPre.getInstance(activity);
        viewModel = ViewModelProviders.of(this).get(FragmentViewModel.class);
        rxPermissions = new RxPermissions(this);
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic List<SearchDataModels> type, so Gson
        // builds SearchDataModels elements rather than plain maps.
        Type type = new TypeToken<List<SearchDataModels>>() {
        }.getType();
        // Parsing only a non-null string keeps the empty list after a cancelled trip, because the
        // cancel path stores null.
        if (sharedPre.getSearchLocationList() != null) {
            dataModels = gson.fromJson(sharedPre.getSearchLocationList(), type);
        }

        // The observer is tied to this activity's lifecycle. It keeps the end latitude and
        // longitude of the first entry only, and ignores null or empty lists.
        viewModel.getLiveLocationData().observe(this, locationSelectedModelList -> {
            if (locationSelectedModelList != null && locationSelectedModelList.size() > 0) {
                endLocationLatlong = new LatLng(locationSelectedModelList.get(0).getEndLocationlataitude(), locationSelectedModelList.get(0).getEndLocationlongitude());

            }
        });

        // Started on every creation of this screen, before the listeners are registered.
        CommanUtil.startWorkerLocationService();

        // These are the references later passed to releaseListeners in onDestroy.
        connectionReceiverListner = this;
        gpsInterfaceLisner = this;
        ((MyApplication) getApplicationContext()).setConnectionListener(connectionReceiverListner);
        ((MyApplication) getApplicationContext()).setGpsConnection(gpsInterfaceLisner);

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        binding.adView.loadAd(adRequest);
    }

    private void ToolbarSetting() {
        binding.toolbar.title.setText(getResources().getString(R.string.my_trip));
        binding.toolbar.logoToolbar.setVisibility(View.GONE);
        binding.toolbar.bellnotify.setVisibility(View.VISIBLE);
        // The extra "from" = "trip" tells NotificationActivity which screen opened it.
        binding.toolbar.bellnotify.setOnClickListener((View v) -> {
            startActivity(new Intent(activity, NotificationActivity.class).putExtra("from", "trip"));
        });
        ClickListners();
    }

    @Override
    public void onBackPressed() {
        // Back from the map asks whether to cancel the trip. Back from the list only switches to
        // the map, using the same styling as the toggle button.
        if (binding.containerFragmentMytripMap.getVisibility() == View.VISIBLE) {
            try {
                // The full-screen dialog is not cancelable, so only its two buttons close it.
                final Dialog dialog = new Dialog(activity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.cancel_trip_dialog);
                final Button cancelTripButton = dialog.findViewById(R.id.canceltripButton);
                final TextView cancelDialogButton = dialog.findViewById(R.id.canceDialogtrip);
                dialog.setCancelable(false);
                cancelDialogButton.setOnClickListener(v -> dialog.dismiss());
                // Observers are removed first so no further location updates arrive. The trip
                // flags and saved list are then reset, and MainActivity starts before this
                // activity finishes.
                cancelTripButton.setOnClickListener(v -> {
                    viewModel.getLiveLocationData().removeObservers(this);
                    sharedPre.setTripStarted(false);
                    sharedPre.setIsDatabaseSelected(false);
                    sharedPre.setSearchLocationList(null);
                    sharedPre.Logout();
                    sharedPre.LogoutPrefrences();
                    startActivity(new Intent(activity, MainActivity.class));
                    finish();
                });
                dialog.show();
            } catch (Exception e) {
                e.getMessage();
            }

        } else {
            binding.toogleMapView.setBackgroundResource(R.drawable.toggle_2);
            binding.textView.setTextColor(getResources().getColor(R.color.white));
            binding.buttonToogleView.setTextColor(getResources().getColor(R.color.textColorPrimary));
            binding.containerFragmentMytripMap.setVisibility(View.VISIBLE);
            binding.containerFragmentMytrip.setVisibility(View.GONE);
        }

    }

    private void ClickListners() {
        // The toolbar back icon goes through onBackPressed, so it follows the same map-or-list
        // rule as the back key.
        onBackToolbar = RxView.clicks(binding.toolbar.drawermenu).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                onBackPressed();
            }
        });

        // Switches to the map view only when the list is showing. isListViewSelected is false while
        // the map is visible.
        binding.buttonToogleView.setOnClickListener((View v) -> {
            if (binding.containerFragmentMytrip.getVisibility() == View.VISIBLE) {
                binding.toogleMapView.setBackgroundResource(R.drawable.toggle_2);
                binding.textView.setTextColor(getResources().getColor(R.color.white));
                binding.buttonToogleView.setTextColor(getResources().getColor(R.color.textColorPrimary));
                isListViewSelected = false;
                binding.containerFragmentMytripMap.setVisibility(View.VISIBLE);
                binding.containerFragmentMytrip.setVisibility(View.GONE);
            }
        });
        binding.getDirection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a navigation URI from the address CommanUtil.getaddress gives for
                // endLocationLatlong. setPackage limits the intent to the one app named there.
                Uri gmmIntentUri = Uri.parse("google.navigation:q=" + CommanUtil.getaddress(activity, endLocationLatlong));
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                startActivity(mapIntent);
            }
        });
        binding.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the list view only when the map is showing, and sets isListViewSelected
                // to true.
                if (binding.containerFragmentMytripMap.getVisibility() == View.VISIBLE) {
                    binding.toogleMapView.setBackgroundResource(R.drawable.toggle_1);
                    binding.textView.setTextColor(getResources().getColor(R.color.textColorPrimary));
                    binding.buttonToogleView.setTextColor(getResources().getColor(R.color.white));
                    isListViewSelected = true;
                    binding.containerFragmentMytripMap.setVisibility(View.GONE);
                    binding.containerFragmentMytrip.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * add(pos, …) shifts later entries, so pos must be between 0 and the current size.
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
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication) getApplicationContext()).releaseListeners(connectionReceiverListner, gpsInterfaceLisner);
    }

    /**
     * Each disconnect dismisses any earlier alert before showing a new one, so the tracked dialog
     * is the one dismissed on reconnect.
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
            internetDialog = CommanUtil.InternetConnectionAlert(activity);
        }

    }

    /**
     * When GPS comes back, the alert closes and GPSTracker starts if it is not running. When GPS
     * goes off, a new alert appears and a running tracker is stopped.
     */
    @Override
    public void gpsConnected(boolean connected) {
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
            gpsDialog = CommanUtil.showAlertGps(activity);
            if (CommanUtil.isMyServiceRunning(GPSTracker.class, activity)) {
                stopService(new Intent(activity, GPSTracker.class));
            }

        }
    }
    /**
     * Returns the fragment currently in R.id.container, or null when that container holds none.
     */
    public Fragment getCurrentFragment() {
        FragmentManager fm = getSupportFragmentManager();
        return fm.findFragmentById(R.id.container);
    }
}
