package com.norribex.wearthernv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the activity_main layout: the included toolbar and the banner ad; the fragment
 * container is looked up by id, not bound.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

  @NonNull
  public final com.google.android.gms.ads.AdView adView;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * _localFieldCount is the number of observed fields; the concrete class passes 1, for the
   * toolbar.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.gms.ads.AdView adView, ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.toolbar = toolbar;
    // Registers the included toolbar so its changes mark this binding dirty and it executes along
    // with it.
    setContainedBinding(this.toolbar);
  }
}
