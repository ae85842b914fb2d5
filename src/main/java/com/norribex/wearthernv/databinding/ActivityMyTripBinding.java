/*
 * Holds typed references to the views of activity_my_trip that screens reach through this binding,
 * plus the included toolbar's own binding. The generated subclass builds the views and passes them
 * to the protected constructor. That constructor only stores them and links the toolbar binding as
 * a child.
 */
package com.norribex.wearthernv.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the activity_my_trip layout: toolbar, the map/list toggle, the directions button,
 * the two fragment containers and the banner ad.
 */
public abstract class ActivityMyTripBinding extends ViewDataBinding {

  @NonNull
  public final com.google.android.gms.ads.AdView adView;

  @NonNull
  public final TextView buttonToogleView;

  @NonNull
  public final FrameLayout containerFragmentMytrip;

  @NonNull
  public final FrameLayout containerFragmentMytripMap;

  @NonNull
  public final TextView getDirection;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout toogleMapView;

  @NonNull
  public final ToolbarBinding toolbar;

  protected ActivityMyTripBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.gms.ads.AdView adView, TextView buttonToogleView,
      FrameLayout containerFragmentMytrip, FrameLayout containerFragmentMytripMap,
      TextView getDirection, TextView textView, LinearLayout toogleMapView, ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.buttonToogleView = buttonToogleView;
    this.containerFragmentMytrip = containerFragmentMytrip;
    this.containerFragmentMytripMap = containerFragmentMytripMap;
    this.getDirection = getDirection;
    this.textView = textView;
    this.toogleMapView = toogleMapView;
    this.toolbar = toolbar;
    // Registers the toolbar binding as contained in this one, so the toolbar's rebinding is driven
    // through this binding's pass rather than scheduled on its own.
    setContainedBinding(this.toolbar);
  }
}
