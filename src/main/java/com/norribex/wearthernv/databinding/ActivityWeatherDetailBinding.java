/*
 * Holds typed, final references to the views of the activity_weather_detail layout, plus nested
 * bindings for one toolbar include and five weather_small_data_layout includes. The static inflate
 * and bind factories pass the layout id to ViewDataBinding, which builds the concrete subclass.
 * That subclass fills every field once through the protected constructor. Use inflate to create
 * the views, or bind when a view tree was already inflated from this layout. The nested bindings
 * are registered as contained bindings, so rebinding this object also drives theirs.
 */
package com.norribex.wearthernv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norribex.wearthernv.R;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * Abstract, so instances come only from the factories below, which return the concrete subclass
 * that knows how the layout's views map to these fields.
 */
public abstract class ActivityWeatherDetailBinding extends ViewDataBinding {

  @NonNull
  public final com.google.android.gms.ads.AdView adView;

  @NonNull
  public final LinearLayout alerSign;

  @NonNull
  public final TextView alert;

  @NonNull
  public final LineChartView chart1;

  @NonNull
  public final ImageView chekedtemp;

  @NonNull
  public final TextView cityNameWeatherDetail;

  @NonNull
  public final TextView currentTimeWeatherDetail;

  @NonNull
  public final TextView feelsLikeTemp;

  /**
   * A nested binding for one included weather_small_data_layout. Its inner views are reached
   * through this object, not through fields of this class.
   */
  @NonNull
  public final WeatherSmallDataLayoutBinding fifthdata;

  @NonNull
  public final TextView fifthweatherTime;

  @NonNull
  public final TextView firstWeatherTime;

  @NonNull
  public final WeatherSmallDataLayoutBinding firstdata;

  @NonNull
  public final WeatherSmallDataLayoutBinding fourthdata;

  @NonNull
  public final TextView fourthweatherTime;

  @NonNull
  public final TextView humidityPercent;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final ImageView next;

  @NonNull
  public final TextView openInMap;

  @NonNull
  public final ImageView previous;

  /**
   * The root view of the layout. The concrete subclass passes binding slot 0 here.
   */
  @NonNull
  public final SwipeRefreshLayout refreshWeather;

  @NonNull
  public final TextView secondWeatherTime;

  @NonNull
  public final WeatherSmallDataLayoutBinding seconddata;

  @NonNull
  public final TextView thirdWeatherTime;

  @NonNull
  public final WeatherSmallDataLayoutBinding thirddata;

  /**
   * A nested binding for the included toolbar layout, registered as contained in the constructor
   * like the five data blocks.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ImageView weatherimg;

  @NonNull
  public final TextView weathertemp;

  @NonNull
  public final TextView weathertempmax;

  @NonNull
  public final TextView weathertempmin;

  @NonNull
  public final TextView weathertype;

  @NonNull
  public final TextView windSpeed;

  /**
   * The subclass passes 6 as _localFieldCount, one observed slot per nested binding. Arguments are
   * positional, so each must match its field's type and order. Swapping two TextView arguments
   * would compile but bind the wrong views.
   */
  protected ActivityWeatherDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.gms.ads.AdView adView, LinearLayout alerSign, TextView alert,
      LineChartView chart1, ImageView chekedtemp, TextView cityNameWeatherDetail,
      TextView currentTimeWeatherDetail, TextView feelsLikeTemp, WeatherSmallDataLayoutBinding fifthdata,
      TextView fifthweatherTime, TextView firstWeatherTime, WeatherSmallDataLayoutBinding firstdata,
      WeatherSmallDataLayoutBinding fourthdata, TextView fourthweatherTime, TextView humidityPercent,
      LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout4,
      LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7,
      LinearLayout linearLayout8, LinearLayout linearLayout9, ImageView next, TextView openInMap,
      ImageView previous, SwipeRefreshLayout refreshWeather, TextView secondWeatherTime,
      WeatherSmallDataLayoutBinding seconddata, TextView thirdWeatherTime,
      WeatherSmallDataLayoutBinding thirddata, ToolbarBinding toolbar, ImageView weatherimg,
      TextView weathertemp, TextView weathertempmax, TextView weathertempmin, TextView weathertype,
      TextView windSpeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.alerSign = alerSign;
    this.alert = alert;
    this.chart1 = chart1;
    this.chekedtemp = chekedtemp;
    this.cityNameWeatherDetail = cityNameWeatherDetail;
    this.currentTimeWeatherDetail = currentTimeWeatherDetail;
    this.feelsLikeTemp = feelsLikeTemp;
    this.fifthdata = fifthdata;
    // Makes this binding the container of the child, so the child's rebind requests are routed
    // through this parent instead of scheduling on their own.
    setContainedBinding(this.fifthdata);
    this.fifthweatherTime = fifthweatherTime;
    this.firstWeatherTime = firstWeatherTime;
    this.firstdata = firstdata;
    setContainedBinding(this.firstdata);
    this.fourthdata = fourthdata;
    setContainedBinding(this.fourthdata);
    this.fourthweatherTime = fourthweatherTime;
    this.humidityPercent = humidityPercent;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.linearLayout6 = linearLayout6;
    this.linearLayout7 = linearLayout7;
    this.linearLayout8 = linearLayout8;
    this.linearLayout9 = linearLayout9;
    this.next = next;
    this.openInMap = openInMap;
    this.previous = previous;
    this.refreshWeather = refreshWeather;
    this.secondWeatherTime = secondWeatherTime;
    this.seconddata = seconddata;
    setContainedBinding(this.seconddata);
    this.thirdWeatherTime = thirdWeatherTime;
    this.thirddata = thirddata;
    setContainedBinding(this.thirddata);
    this.toolbar = toolbar;
    setContainedBinding(this.toolbar);
    this.weatherimg = weatherimg;
    this.weathertemp = weathertemp;
    this.weathertempmax = weathertempmax;
    this.weathertempmin = weathertempmin;
    this.weathertype = weathertype;
    this.windSpeed = windSpeed;
  }

  @NonNull
  public static ActivityWeatherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent, so callers need no component of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWeatherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_weather_detail into root, attaching it only when
    // attachToRoot is true, and returns the binding tied to the new views.
    return ViewDataBinding.<ActivityWeatherDetailBinding>inflateInternal(inflater, R.layout.activity_weather_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWeatherDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless form. The root view's layout_* attributes have no parent to resolve against
    // until the caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWeatherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the inflated tree is returned detached.
    return ViewDataBinding.<ActivityWeatherDetailBinding>inflateInternal(inflater, R.layout.activity_weather_detail, null, false, component);
  }

  public static ActivityWeatherDetailBinding bind(@NonNull View view) {
    // For a view tree inflated earlier from activity_weather_detail, for example one set through
    // setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWeatherDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is told which layout id to expect. The cast assumes the view really came from
    // that layout.
    return (ActivityWeatherDetailBinding)bind(component, view, R.layout.activity_weather_detail);
  }
}
