package com.norribex.wearthernv.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the weather_small_data_layout layout: icon and temperature of one hourly slot on
 * the detail screen.
 */
public abstract class WeatherSmallDataLayoutBinding extends ViewDataBinding {

  @NonNull
  public final ImageView smalldataweatherImg;

  @NonNull
  public final TextView smalldataweathertemp;

  /**
   * Holds only two views: the icon and the temperature text of one slot, both children of the
   * layout's root.
   */
  protected WeatherSmallDataLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView smalldataweatherImg, TextView smalldataweathertemp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.smalldataweatherImg = smalldataweatherImg;
    this.smalldataweathertemp = smalldataweathertemp;
  }
}
