/*
 * Holds the one view of activity_splash that code reaches through this binding, the logo image,
 * set once by the generated subclass.
 */
package com.norribex.wearthernv.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the activity_splash layout: the logo the splash screen animates.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {

  @NonNull
  public final ImageView logoNorriBex;

  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logoNorriBex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoNorriBex = logoNorriBex;
  }
}
