/*
 * Typed binding for the home_fragment layout, with final references to ten of its views:
 * TextViews, ImageViews and two RadioButtons. It has no nested bindings. The inflate and bind
 * factories pass the layout id to ViewDataBinding, which builds the concrete subclass that fills
 * the fields through the protected constructor.
 */
package com.norribex.wearthernv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norribex.wearthernv.R;

public abstract class HomeFragmentBinding extends ViewDataBinding {

  @NonNull
  public final ImageView checkboxCurrentLocation;

  @NonNull
  public final TextView currentLocationText;

  @NonNull
  public final TextView firstLocation;

  @NonNull
  public final RadioButton kmCheck;

  @NonNull
  public final TextView lastLocation;

  @NonNull
  public final RadioButton mphCheck;

  @NonNull
  public final ImageView nextHourUpdateCheck;

  @NonNull
  public final ImageView pinStartLocation;

  @NonNull
  public final TextView viewWeatherBtn;

  @NonNull
  public final ImageView warningCheck;

  /**
   * The arguments are positional and must follow the field order. Two RadioButton and several
   * TextView parameters share a type, so a swap would compile but attach the wrong view.
   */
  protected HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkboxCurrentLocation, TextView currentLocationText, TextView firstLocation,
      RadioButton kmCheck, TextView lastLocation, RadioButton mphCheck,
      ImageView nextHourUpdateCheck, ImageView pinStartLocation, TextView viewWeatherBtn,
      ImageView warningCheck) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxCurrentLocation = checkboxCurrentLocation;
    this.currentLocationText = currentLocationText;
    this.firstLocation = firstLocation;
    this.kmCheck = kmCheck;
    this.lastLocation = lastLocation;
    this.mphCheck = mphCheck;
    this.nextHourUpdateCheck = nextHourUpdateCheck;
    this.pinStartLocation = pinStartLocation;
    this.viewWeatherBtn = viewWeatherBtn;
    this.warningCheck = warningCheck;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent so callers need none of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates home_fragment into root and attaches it only when attachToRoot is true. A fragment
    // typically passes false, because its container adds the view later.
    return ViewDataBinding.<HomeFragmentBinding>inflateInternal(inflater, R.layout.home_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless form, which returns a detached tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the root's layout_* attributes unresolved until it is added
    // somewhere.
    return ViewDataBinding.<HomeFragmentBinding>inflateInternal(inflater, R.layout.home_fragment, null, false, component);
  }

  public static HomeFragmentBinding bind(@NonNull View view) {
    // For a view already inflated from home_fragment.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view really came from home_fragment, so the base bind returns this
    // binding type.
    return (HomeFragmentBinding)bind(component, view, R.layout.home_fragment);
  }
}
