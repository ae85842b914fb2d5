/*
 * Exposes the views of one trip-list forecast row: its outer layout, city name, temperature,
 * weather type, icon and time. The constructor passes the component, root and observed-field count
 * to ViewDataBinding, then stores each view. RouteListItemBindingImpl supplies the views from its
 * mapped slots, for example slot 5 as routListWeatherTemp.
 */
package com.norribex.wearthernv.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the route_list_item layout: one forecast point of the trip list.
 */
public abstract class RouteListItemBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout layoutRoutList;

  @NonNull
  public final TextView routListCityName;

  @NonNull
  public final TextView routListWeatherTemp;

  @NonNull
  public final TextView routListweatherType;

  @NonNull
  public final ImageView weatherIcon;

  @NonNull
  public final TextView weatherTime;

  /**
   * Parameters follow field order, so the caller has to reorder its slots to match.
   */
  protected RouteListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutRoutList, TextView routListCityName, TextView routListWeatherTemp,
      TextView routListweatherType, ImageView weatherIcon, TextView weatherTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoutList = layoutRoutList;
    this.routListCityName = routListCityName;
    this.routListWeatherTemp = routListWeatherTemp;
    this.routListweatherType = routListweatherType;
    this.weatherIcon = weatherIcon;
    this.weatherTime = weatherTime;
  }
}
