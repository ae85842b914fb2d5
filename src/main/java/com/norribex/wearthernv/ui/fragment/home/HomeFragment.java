/*
 * Home screen where the user picks a trip's start and end places and its options, then opens the
 * trip screen. The hosting MainActivity holds the shared list of search models: slot 0 is the
 * start and slot 1 the end. The start slot is filled by the current-location toggle, the
 * "currentAddress" broadcast or Places autocomplete, and the end slot only by autocomplete. The
 * static index tells onActivityResult which slot a returned place fills. Options live both in
 * local flags and in SharedPre. The view-weather click saves a LocationSelect through the view
 * model, stores the list as JSON, opens MyTripActivity and finishes the host.
 */
package com.norribex.wearthernv.ui.fragment.home;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.gson.Gson;
import com.jakewharton.rxbinding3.view.RxView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norribex.wearthernv.R;
import com.norribex.wearthernv.database.models.LocationSelect;
import com.norribex.wearthernv.databinding.HomeFragmentBinding;
import com.norribex.wearthernv.prefrences.SharedPre;
import com.norribex.wearthernv.service.GPSTracker;
import com.norribex.wearthernv.ui.activity.home.MainActivity;
import com.norribex.wearthernv.ui.activity.home.models.SearchDataModels;
import com.norribex.wearthernv.ui.activity.mytrip.MyTripActivity;
import com.norribex.wearthernv.ui.fragment.responseinterface.DatabaseResponse;
import com.norribex.wearthernv.ui.fragment.viewmodel.FragmentViewModel;
import com.norribex.wearthernv.utils.CommanUtil;
import com.norribex.wearthernv.utils.DateTimeUtils;

import dmax.dialog.SpotsDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomeFragment extends Fragment {
    /**
     * Subscriptions returned by the RxView click streams made in RxClickListners, kept so
     * onDestroyView can dispose them.
     */
    private Disposable startLocation, endLocation, viewMap, checkTemp, checkBoxCurrentLocation;
    private Disposable WarningAlongRoute, NextHourUpdate, isCheckedMphDisposable;

    final int AUTOCOMPLETE_REQUEST = 2;
    /**
     * The request code given to startActivityForResult in onSearchCalled and matched in
     * onActivityResult, so both must read this same field.
     */
    private static int AUTOCOMPLETE_REQUEST_CODE = 2;
    /**
     * Slot of the activity's search list that the next autocomplete result fills: 0 for start, 1
     * for end. Being static, it is shared by every instance of this fragment and outlives a
     * recreated fragment.
     */
    private static int index = 0;
    /**
     * Seconds during which throttleFirst drops clicks after the first one; for example, two taps
     * on the view-weather button 1 s apart start only one trip.
     */
    private static final int THROTTLE_FIRST_TIME = 3;
    private RxPermissions rxPermissions;
    /**
     * Local copies of the options, written to SharedPre as they toggle and copied into the
     * LocationSelect when the trip starts; they start false on each new fragment instance.
     */
    private boolean isCheckedWarningAlongRoute = false, isCheckedNextHourUpdate = false, isCheckedmph = false;
    private PlacesClient placesClient;

    private BroadcastReceiver broadcastReceiver;
    private IntentFilter intentFilter;

    SharedPre sharedPre;
    SpotsDialog customDialog;
    MainActivity myActivity;
    FragmentViewModel mViewModel;
    Activity activity;
    HomeFragmentBinding binding;
    /**
     * Fades the view-weather button from full to 0.8 opacity when it is clicked.
     */
    private AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);

    public HomeFragment() {
        //Required empty public constructor
    }


    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.home_fragment, container, false);
        // The cast requires the host to be MainActivity; any other activity throws
        // ClassCastException here.
        myActivity = (MainActivity) getActivity();
        // Bound to the host activity; every ensure(...) transformer in RxClickListners asks for
        // permissions through it.
        rxPermissions = new RxPermissions(myActivity);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProviders.of(this) scopes the view model to this fragment, so it survives
        // configuration changes.
        mViewModel = ViewModelProviders.of(this).get(FragmentViewModel.class);
        activity = getActivity();
        sharedPre = SharedPre.getInstance(activity);
        // Logout and the error-code reset run before the unit defaults below, so those defaults
        // are written after whatever Logout changes.
        sharedPre.Logout();
        sharedPre.setErrorCode(0);

        // Places must be initialized before createClient and before the autocomplete intent is
        // built; the check avoids initializing it a second time when the fragment is recreated.
        if (!Places.isInitialized())
            Places.initialize(getActivity(), getResources().getString(R.string.autoComplete_map_api));

        // set default metric code

        sharedPre.setIsCheckedMph(true);
        // The preference pair, the local flag and the checkbox are set together, so the mph and km
        // handlers, which test the preferences, begin from the same mph state the user sees.
        isCheckedmph = true;
        sharedPre.setIsCheckedf(true);
        binding.mphCheck.setChecked(true);

        placesClient = Places.createClient(getActivity());
        myActivity.setToolbarTitle(getResources().getString(R.string.app_name));
        myActivity.HideBackButton(true);
        myActivity.HideBell(true);

        // Subscribed only now because the handlers read binding, sharedPre, activity and
        // mViewModel, all of which are set above.
        RxClickListners();

        // Fills the start field and slot 0 from the broadcast address, paired with the current
        // coordinates stored in SharedPre. Those stored strings must parse as doubles, or
        // parseDouble throws NumberFormatException.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getExtras().get("address") != null) {
                    binding.firstLocation.setText(intent.getExtras().get("address").toString());
                    SearchDataModels searchDataModels = new SearchDataModels(intent.getExtras().get("address").toString(),
                            Double.parseDouble(sharedPre.getCurrentLatitude()), Double.parseDouble(sharedPre.getCurrentLongitude()), sharedPre.isChekedCurrentLocation());
                    // Every place that writes slot 0 calls updateListSearch(0) first and then
                    // setDataModels(..., 0); keep that order when adding another.
                    myActivity.updateListSearch(0);
                    myActivity.setDataModels(searchDataModels, 0);
                }
            }
        };
        // Registered in onResume and unregistered in onPause, so the start field only follows this
        // broadcast while the fragment is in the foreground.
        intentFilter = new IntentFilter("currentAddress");

        // set locations visible hoome
        if (myActivity.getSearchDataModels() != null && myActivity.getSearchDataModels().size() > 0) {
            // Restores the fields from the activity list when the view is rebuilt: the text is
            // "locality,city", for example "Soho,London", or the city alone when locality is null.
            if (myActivity.getSearchDataModels().get(0).getLocality() != null) {
                binding.firstLocation.setText(myActivity.getSearchDataModels().get(0).getLocality() + "," + myActivity.getSearchDataModels().get(0).getCity());
            } else {
                binding.firstLocation.setText(myActivity.getSearchDataModels().get(0).getCity());
            }

            // checkbox_2 is the checked image and checkbox_1 the unchecked one, matching the
            // toggles in RxClickListners.
            if (myActivity.getSearchDataModels().get(0).isCheckedCurrentLocation()) {
                binding.checkboxCurrentLocation.setImageResource(R.drawable.checkbox_2);
            } else {
                binding.checkboxCurrentLocation.setImageResource(R.drawable.checkbox_1);
            }
        }

        // Slot 1 is read only when the list has more than one entry, so a list holding just a
        // start leaves the end field blank.
        if (myActivity.getSearchDataModels() != null && myActivity.getSearchDataModels().size() > 1) {
            if (myActivity.getSearchDataModels().get(1).getLocality() != null) {
                binding.lastLocation.setText(myActivity.getSearchDataModels().get(1).getLocality() + "," + myActivity.getSearchDataModels().get(1).getCity());
            } else {
                binding.lastLocation.setText(myActivity.getSearchDataModels().get(1).getCity());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on the activity context, which is why onPause must unregister it from the
        // same activity.
        activity.registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume.
        if (broadcastReceiver != null) {
            activity.unregisterReceiver(broadcastReceiver);
        }
    }

    private void RxClickListners() {

        // The permission request happens inside the stream, so granted is false when fine location is
        // refused. On a refusal the toggle does nothing.
        checkBoxCurrentLocation = RxView.clicks(binding.checkboxCurrentLocation).throttleFirst(THROTTLE_FIRST_TIME, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).compose(rxPermissions.ensure(Manifest.permission.ACCESS_FINE_LOCATION)).subscribe(granted -> {
            // The bounce runs on every click that passed the throttle, even when permission was
            // refused.
            CommanUtil.setAnimationBounse(getContext(), binding.checkboxCurrentLocation);

            if (granted) {
                // The toggle state is taken from the preference, not from the image, so the two
                // must be kept in step.
                if (sharedPre.isChekedCurrentLocation() == false) {
                    sharedPre.setIscheckedCurrentLocation(true);
                    binding.checkboxCurrentLocation.setImageResource(R.drawable.checkbox_2);
                    // With internet, GPSTracker is stopped when it is running and then started, so
                    // each toggle-on begins a fresh service.
                    if (CommanUtil.CheckInternetConnection(activity)) {
                        if (CommanUtil.isMyServiceRunning(GPSTracker.class, activity)) {
                            activity.stopService((new Intent(activity, GPSTracker.class)));
                        }
                        activity.startService((new Intent(activity, GPSTracker.class)));

                        // Created once and reused on later toggles; it cannot be cancelled by the
                        // user and closes only from the delayed task below.
                        if (customDialog == null) {
                            customDialog = new SpotsDialog(activity, "Starting GPS Service...");
                        }
                        customDialog.setCancelable(false);
                        customDialog.show();

                        // Handler() binds to the looper of the thread it is made on, the main
                        // thread here. After 2000 ms the start field is geocoded from whatever
                        // coordinates SharedPre holds at that moment; the fixed delay is the only
                        // wait for the service.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (customDialog != null) {
                                            customDialog.dismiss();
                                            binding.firstLocation.setText(CommanUtil.getaddress(activity, new LatLng(Double.parseDouble(sharedPre.getCurrentLatitude()), Double.parseDouble(sharedPre.getCurrentLongitude()))));
                                            // The model is labelled with the stored city, while
                                            // the field shows the geocoded address.
                                            SearchDataModels searchDataModels = new SearchDataModels(sharedPre.getCurrentCity(),
                                                    Double.parseDouble(sharedPre.getCurrentLatitude()), Double.parseDouble(sharedPre.getCurrentLongitude()), sharedPre.isChekedCurrentLocation());

                                            myActivity.updateListSearch(0);
                                            myActivity.setDataModels(searchDataModels, 0);

                                        }
                                    }
                                }, 2000);
                            }
                        });

                    } else {
                        // Without internet there is no service restart and no geocoding: the field
                        // and slot 0 take the stored city and coordinates directly.
                        binding.firstLocation.setText(sharedPre.getCurrentCity());
                        SearchDataModels searchDataModels = new SearchDataModels(sharedPre.getCurrentCity(),
                                Double.parseDouble(sharedPre.getCurrentLatitude()), Double.parseDouble(sharedPre.getCurrentLongitude()), sharedPre.isChekedCurrentLocation());

                        myActivity.updateListSearch(0);
                        myActivity.setDataModels(searchDataModels, 0);
                    }
                } else {

                    // Turning the toggle off clears the field, restores the "Start Location" hint,
                    // shows the unchecked image and stores false in both branches; they differ
                    // only in stopping a running GPSTracker. Slot 0 of the activity list is left
                    // unchanged.
                    if (CommanUtil.isMyServiceRunning(GPSTracker.class, activity)) {
                        activity.stopService((new Intent(activity, GPSTracker.class)));
                        binding.firstLocation.setText("");
                        binding.firstLocation.setHint("Start Location");
                        binding.checkboxCurrentLocation.setImageResource(R.drawable.checkbox_1);
                        sharedPre.setIscheckedCurrentLocation(false);
                    } else {
                        binding.checkboxCurrentLocation.setImageResource(R.drawable.checkbox_1);
                        sharedPre.setIscheckedCurrentLocation(false);
                        binding.firstLocation.setText("");
                        binding.firstLocation.setHint("Start Location");
                    }
                }
            }
        });

        // A start-field click with permission granted opens autocomplete for slot 0.
        startLocation = RxView.clicks(binding.firstLocation).throttleFirst(THROTTLE_FIRST_TIME, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).compose(rxPermissions.ensure(Manifest.permission.ACCESS_FINE_LOCATION)).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {

                if (granted) {

                    // Set before launching because onActivityResult reads this static field, not
                    // the argument, to choose the slot.
                    index = 0;
                    onSearchCalled(index);
                } else {
                    // checkLocation shows the GPS alert when location services are off, so after a
                    // refusal the toast appears only in that case; with services on, nothing is
                    // shown.
                    if (!checkLocation()) {
                        Toast.makeText(activity, "Location permission Denied", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Same flow as the start field, but for slot 1 and the end field.
        endLocation = RxView.clicks(binding.lastLocation).throttleFirst(THROTTLE_FIRST_TIME, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).compose(rxPermissions.ensure(Manifest.permission.ACCESS_FINE_LOCATION)).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    index = 1;
                    onSearchCalled(index);
                } else {
                    if (!checkLocation()) {
                        Toast.makeText(activity, "Please start the location first", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // The local flag, the image and the preference are flipped together; the flag is what goes
        // into the saved LocationSelect.
        WarningAlongRoute = RxView.clicks(binding.warningCheck).throttleFirst(THROTTLE_FIRST_TIME, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(unit -> {
            CommanUtil.setAnimationBounse(getContext(), binding.warningCheck);
            if (isCheckedWarningAlongRoute) {
                isCheckedWarningAlongRoute = false;
                binding.warningCheck.setImageResource(R.drawable.checkbox_1);
                sharedPre.setIsWarningAlongRoute(false);
            } else {

                binding.warningCheck.setImageResource(R.drawable.checkbox_2);
                isCheckedWarningAlongRoute = true;
                sharedPre.setIsWarningAlongRoute(true);
            }
        });

        // Same three-way flip as the warning toggle, for the next-hour option.
        NextHourUpdate = RxView.clicks(binding.nextHourUpdateCheck).throttleFirst(THROTTLE_FIRST_TIME, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(unit -> {
            CommanUtil.setAnimationBounse(getContext(), binding.nextHourUpdateCheck);
            if (isCheckedNextHourUpdate) {
                isCheckedNextHourUpdate = false;
                binding.nextHourUpdateCheck.setImageResource(R.drawable.checkbox_1);
                sharedPre.setIsCheckedHourUpdate(false);
            } else {
                binding.nextHourUpdateCheck.setImageResource(R.drawable.checkbox_2);
                isCheckedNextHourUpdate = true;
                sharedPre.setIsCheckedHourUpdate(true);
            }
        });

        // A plain listener with no throttle. It acts only when both preferences are off (the km
        // state), turning both on and swapping the checks; tapping mph while already in mph
        // changes nothing.
        binding.mphCheck.setOnClickListener((view) -> {
            CommanUtil.setAnimationBounse(getContext(), binding.mphCheck);
            if (!sharedPre.isCheckedMph()) {
                if (!sharedPre.isCheckedf()) {
                    sharedPre.setIsCheckedf(true);
                    sharedPre.setIsCheckedMph(true);
                    isCheckedmph = true;
                    binding.mphCheck.setChecked(true);
                    binding.kmCheck.setChecked(false);
                }
            }
        });

        // The mirror of the mph handler: it acts only when both preferences are on, turning both
        // off.
        binding.kmCheck.setOnClickListener((view) -> {

            CommanUtil.setAnimationBounse(getContext(), binding.kmCheck);
            if (sharedPre.isCheckedf() == true && sharedPre.isCheckedMph() == true) {
                sharedPre.setIsCheckedf(false);
                sharedPre.setIsCheckedMph(false);
                isCheckedmph = false;
                binding.mphCheck.setChecked(false);
                binding.kmCheck.setChecked(true);
            }
        });

        // Unlike the other streams, observeOn comes after the permission step, so the handler runs
        // on the main thread wherever the permission result is delivered.
        viewMap = RxView.clicks(binding.viewWeatherBtn).throttleFirst(THROTTLE_FIRST_TIME, TimeUnit.SECONDS).compose(rxPermissions.ensure(Manifest.permission.ACCESS_FINE_LOCATION)).observeOn(AndroidSchedulers.mainThread()).subscribe(granted -> {
            binding.viewWeatherBtn.startAnimation(buttonClick);
            if (granted) {
                // A trip starts only when permission is granted, location services are on, both
                // fields are non-blank after trimming and the activity list is not empty.
                if (checkLocation()) {
                    if (!binding.firstLocation.getText().toString().trim().isEmpty() && !binding.lastLocation.getText().toString().trim().isEmpty()) {

                        if (myActivity.getSearchDataModels() != null && myActivity.getSearchDataModels().size() > 0) {
                            sharedPre.setTripStarted(true);
                            Gson gson = new Gson();

                            // mili is the selection's start time and mili + 1800000 its end; for
                            // example, mili 1,000,000 gives an end of 2,800,000.
                            long mili = DateTimeUtils.CurrentTimeMilles(1);
                            sharedPre.setIsAppInstalled(true);
                            // The place names come from the field text, but the coordinates come
                            // from slots 0 and 1 of the activity list.
                            sharedPre.setIsDatabaseSelected(false);
                            // the selection expires 30 minutes after it is made
                            LocationSelect data = new LocationSelect(binding.firstLocation.getText().toString().trim(),
                                    myActivity.getSearchDataModels().get(0).getLatitude(),
                                    myActivity.getSearchDataModels().get(0).getLongitude(),
                                    binding.lastLocation.getText().toString().trim(),
                                    myActivity.getSearchDataModels().get(1).getLatitude(),
                                    myActivity.getSearchDataModels().get(1).getLongitude(),
                                    isCheckedNextHourUpdate, isCheckedWarningAlongRoute, isCheckedmph, sharedPre.isChekedCurrentLocation(), mili, mili + 1800000L);
                            AnimationUtils.loadAnimation(activity, R.anim.custom_ishant);
                            // With no saved selection the row is inserted directly; otherwise
                            // StartDeletingDataBase with flag 1 clears the old rows first and then
                            // inserts.
                            if (mViewModel.isLocationSaved() == null) {
                                mViewModel.InsertLocationSelected(data);
                            } else {
                                StartDeletingDataBase(data,1);

                            }

                            // Stored as JSON in SharedPre because the host activity finishes just
                            // below.
                            String json = gson.toJson(myActivity.getSearchDataModels());
                            sharedPre.setSearchLocationList(json);

                            CommanUtil.getCountry(getContext(),new LatLng(myActivity.getSearchDataModels().get(0).getLatitude(),myActivity.getSearchDataModels().get(0).getLongitude()));
                            CommanUtil.getCountry(getContext(),new LatLng(myActivity.getSearchDataModels().get(1).getLatitude(),myActivity.getSearchDataModels().get(1).getLongitude()));

                            startActivity(new Intent(activity, MyTripActivity.class));
                            // Finishing the host means Back from the trip screen does not return
                            // here.
                            activity.finish();
                        } else {
                            // Both fields have text but the list is empty: GPSTracker is restarted
                            // and, when current location is off, performClick runs the checkbox
                            // stream as if tapped, which fills slot 0. That click still passes
                            // through the 3 s throttle.
                            if (CommanUtil.isMyServiceRunning(GPSTracker.class, activity)) {
                                activity.stopService((new Intent(activity, GPSTracker.class)));
                            }
                            activity.startService((new Intent(activity, GPSTracker.class)));
                            if (!sharedPre.isChekedCurrentLocation()) {
                                binding.checkboxCurrentLocation.performClick();
                            }
                        }

                    } else {
                        // performClick toggles the checkbox, so it turns current location on only
                        // when it was off; when it was on, this click turns it off.
                        if (binding.firstLocation.getText().toString().trim().isEmpty()) {
                            Toast.makeText(activity, "Enter Start Location", Toast.LENGTH_SHORT).show();

                            if (CommanUtil.isMyServiceRunning(GPSTracker.class, activity)) {
                                activity.stopService((new Intent(activity, GPSTracker.class)));
                            }
                            activity.startService((new Intent(activity, GPSTracker.class)));
                            binding.checkboxCurrentLocation.performClick();
                            binding.firstLocation.requestFocus();
                        } else if (binding.lastLocation.getText().toString().trim().isEmpty()) {
                            binding.lastLocation.requestFocus();
                            Toast.makeText(activity, "Enter Last Location", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(activity, "Please start the location first", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, "Location permission Denied", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Start the Search
     *
     * @param index
     */
    public void onSearchCalled(int index) {
        // ADDRESS and LAT_LNG are requested because onActivityResult reads getAddress() and
        // getLatLng(); dropping either leaves that getter null.
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
        Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields).build(getActivity());
        startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                try {
                    // For the start slot, the chosen place turns current location off, fills slot
                    // 0 and stores its address and coordinates as the selected city and position.
                    // The end slot only fills slot 1 and the end field, using the constructor
                    // without the current-location flag.
                    if (index == 0) {

                        binding.checkboxCurrentLocation.setImageResource(R.drawable.checkbox_1);
                        sharedPre.setIscheckedCurrentLocation(false);
                        SearchDataModels searchDataModels = new SearchDataModels(place.getAddress(), place.getLatLng().latitude, place.getLatLng().longitude, sharedPre.isChekedCurrentLocation());
                        myActivity.updateListSearch(index);
                        myActivity.setDataModels(searchDataModels, index);
                        binding.firstLocation.setText(place.getAddress());
                        sharedPre.setCurrentCity(place.getAddress());
                        sharedPre.setSelectedLatitude(String.valueOf(place.getLatLng().latitude));
                        sharedPre.setSelectedLongitude(String.valueOf(place.getLatLng().longitude));
                    } else {
                        SearchDataModels searchDataModels = new SearchDataModels(place.getAddress(), place.getLatLng().latitude, place.getLatLng().longitude);
                        myActivity.setDataModels(searchDataModels, index);
                        binding.lastLocation.setText(place.getAddress());
                    }


                } catch (Exception e) {

                }

            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                // RESULT_ERROR carries a Status; a cancelled search matches neither branch and
                // shows nothing.
                Status status = Autocomplete.getStatusFromIntent(data);

                Toast.makeText(getActivity(), "Error: " + status.getStatusMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }


    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The click streams hold this view's binding; onActivityCreated subscribes them again.
        for (Disposable disposable : new Disposable[]{checkBoxCurrentLocation, startLocation, endLocation, WarningAlongRoute, NextHourUpdate, viewMap}) {
            disposable.dispose();
        }
    }

    /**
     * The enabled state is read again after showAlertGps rather than reused from the first check.
     */
    private boolean checkLocation() {
        if (!CommanUtil.isLocationEnabled(activity))
            CommanUtil.showAlertGps(activity);
        return CommanUtil.isLocationEnabled(activity);
    }


    /**
     * A chain of view-model callbacks, each step running only when the previous one reports true:
     * delete all saved selections, insert data when flag is 1, delete the waypoints, then delete
     * the DarkSky API data. A false result stops the chain, so the later tables are kept; any flag
     * other than 1 only clears.
     */
    private void StartDeletingDataBase(LocationSelect data,int flag) {

        // deleteDatabase before inserting new data
        mViewModel.DeleteAllLocationSelected((response) -> {
            if(response){
                if (flag==1){
                    mViewModel.InsertLocationSelected(data);
                }
                mViewModel.deleteWayPoints(new DatabaseResponse() {
                    @Override
                    public void isResponse(boolean response) {
                        if(response){
                            mViewModel.DeleteDarkSkyApiData(new DatabaseResponse() {
                                @Override
                                public void isResponse(boolean response) {
                                }
                            });
                        }
                    }
                });
            }
        });
    }
}
