/*
 * Fills a Google Maps marker popup from the InfoWindowData stored as the marker's tag. Because
 * getInfoWindow returns null, the map keeps its default frame and calls getInfoContents. That
 * method inflates a fresh layout and sets summary text, icon, temperature with unit, place name,
 * and date and time. Each piece whose data is missing is hidden or given a default: the drive
 * icon, or the current city kept in SharedPre when the tag has no coordinates.
 */
package com.norribex.wearthernv.ui.fragment.route.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.norribex.wearthernv.R;
import com.norribex.wearthernv.databinding.MapInfoWindowLayoutBinding;
import com.norribex.wearthernv.prefrences.SharedPre;
import com.norribex.wearthernv.utils.CommanUtil;
import com.norribex.wearthernv.utils.DateTimeUtils;

public class InfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private Context context;
    private SharedPre sharedPre;



    /**
     * Replaced on every getInfoContents call, so it only refers to the most recently built popup.
     */
    private MapInfoWindowLayoutBinding infoWindowBinding;

    public InfoWindowAdapter(Context context) {
        this.context = context;
        sharedPre = SharedPre.getInstance(context);

    }

    @Override
    public View getInfoContents(Marker marker) {
        // A new layout is inflated per call, so no text or visibility carries over from another
        // marker; no parent is attached, as the map takes the returned view.
        infoWindowBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.map_info_window_layout, null, false);
        View infoWindow = infoWindowBinding.getRoot();

        // The tag must be an InfoWindowData or null; a tag of any other type makes this cast
        // throw, and a null tag takes every fallback branch below.
        InfoWindowData infoWindowData = (InfoWindowData) marker.getTag();
        if (infoWindowData != null && infoWindowData.getIconSummary() != null) {
            infoWindowBinding.infoWindowWeatherName.setText(infoWindowData.getIconSummary());
            infoWindowBinding.infoWindowWeatherName.setVisibility(View.VISIBLE);
        } else {
            infoWindowBinding.infoWindowWeatherName.setVisibility(View.GONE);
        }

        // An icon of 0, the int default when setIcon was never called, counts as no icon and shows
        // the drive image.
        if (infoWindowData != null && infoWindowData.getIcon() != 0) {
            infoWindowBinding.infoWindowWeatherImage.setImageResource(infoWindowData.getIcon());
        } else {
            infoWindowBinding.infoWindowWeatherImage.setImageResource(R.drawable.drive);
        }

        // The temperature is shown when its unit was set with it; readings below zero included.
        if (infoWindowData != null && infoWindowData.getTempInfo() != null) {

            infoWindowBinding.infoWindowWeatherTemp.setText("" + CommanUtil.getRoundOfValue(infoWindowData.getTemp()));
            infoWindowBinding.infoWindowWeatherTemp.setVisibility(View.VISIBLE);
        } else {

            infoWindowBinding.infoWindowWeatherTemp.setVisibility(View.GONE);
        }

        // Example: a tempInfo of "F" shows "°F" beside the rounded temperature.
        if (infoWindowData != null && infoWindowData.getTempInfo() != null) {
            infoWindowBinding.infoTempSign.setText("\u00b0" + infoWindowData.getTempInfo());
        } else {
            infoWindowBinding.infoTempSign.setVisibility(View.GONE);
        }

        if (infoWindowData != null && infoWindowData.getLatLng() != null) {
            // With coordinates the place name comes from CommanUtil.getaddress; without them the
            // city stored in preferences is shown.
            infoWindowBinding.infoWindowPalaceName.setText(CommanUtil.getaddress(context, infoWindowData.getLatLng()));
        } else {
            infoWindowBinding.infoWindowPalaceName.setText(sharedPre.getCurrentCity());
        }

        // The timestamp is passed through as a string; an unset (0) or negative value hides the
        // whole date block.
        if (infoWindowData != null && infoWindowData.getTimestamp() > 0) {

            infoWindowBinding.infoWindowTime.setText(DateTimeUtils.GetCurrentDateAndTimeCorrect(String.valueOf(infoWindowData.getTimestamp())));
            infoWindowBinding.infoWindowTimesec.setText(DateTimeUtils.GetCurrentTimeCorrect(String.valueOf(infoWindowData.getTimestamp())));

            infoWindowBinding.infoWindowTime.setVisibility(View.VISIBLE);
            infoWindowBinding.infoWindowTimesec.setVisibility(View.VISIBLE);
            infoWindowBinding.layouDateInfo.setVisibility(View.VISIBLE);

        } else {
            infoWindowBinding.infoWindowTime.setVisibility(View.GONE);
            infoWindowBinding.infoWindowTimesec.setVisibility(View.GONE);
            infoWindowBinding.layouDateInfo.setVisibility(View.GONE);

        }

        return infoWindow;
    }

    /**
     * Returning null keeps the map's default popup frame, so only getInfoContents supplies the
     * content.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }
}
