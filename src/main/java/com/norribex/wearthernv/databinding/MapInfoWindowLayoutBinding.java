/*
 * Holds the views of a marker's info window as final fields. The constructor sets each field once,
 * from views the concrete subclass has already mapped and cast; it first forwards the binding
 * component, root and observed-field count to ViewDataBinding and then only stores the views.
 */
package com.norribex.wearthernv.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the map_info_window_layout layout: the body of a weather marker's info window.
 */
public abstract class MapInfoWindowLayoutBinding extends ViewDataBinding {

  @NonNull
  public final TextView infoTempSign;

  @NonNull
  public final TextView infoWindowPalaceName;

  @NonNull
  public final TextView infoWindowTime;

  @NonNull
  public final TextView infoWindowTimesec;

  @NonNull
  public final ImageView infoWindowWeatherImage;

  @NonNull
  public final TextView infoWindowWeatherName;

  @NonNull
  public final TextView infoWindowWeatherTemp;

  @NonNull
  public final LinearLayout layouDateInfo;

  /**
   * Views arrive in the order of the fields, not the layout's slot order, so the subclass passes
   * slot 4 first as infoTempSign and slot 6 last as layouDateInfo.
   */
  protected MapInfoWindowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView infoTempSign, TextView infoWindowPalaceName, TextView infoWindowTime,
      TextView infoWindowTimesec, ImageView infoWindowWeatherImage, TextView infoWindowWeatherName,
      TextView infoWindowWeatherTemp, LinearLayout layouDateInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoTempSign = infoTempSign;
    this.infoWindowPalaceName = infoWindowPalaceName;
    this.infoWindowTime = infoWindowTime;
    this.infoWindowTimesec = infoWindowTimesec;
    this.infoWindowWeatherImage = infoWindowWeatherImage;
    this.infoWindowWeatherName = infoWindowWeatherName;
    this.infoWindowWeatherTemp = infoWindowWeatherTemp;
    this.layouDateInfo = layouDateInfo;
  }
}
