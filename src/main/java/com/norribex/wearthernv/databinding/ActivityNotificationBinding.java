/*
 * Holds typed references to the views of activity_notification, including the list and its
 * empty-state text, plus the included toolbar's binding. The generated subclass supplies them
 * through the protected constructor, which stores them and links the toolbar binding as a child.
 */
package com.norribex.wearthernv.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the activity_notification layout: toolbar, the warning list, its empty-state text
 * and the banner ad.
 */
public abstract class ActivityNotificationBinding extends ViewDataBinding {

  @NonNull
  public final com.google.android.gms.ads.AdView adView;

  @NonNull
  public final TextView notificationAvailable;

  @NonNull
  public final RecyclerView notificationRecycler;

  @NonNull
  public final ToolbarBinding toolbar;

  protected ActivityNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.gms.ads.AdView adView, TextView notificationAvailable,
      RecyclerView notificationRecycler, ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.notificationAvailable = notificationAvailable;
    this.notificationRecycler = notificationRecycler;
    this.toolbar = toolbar;
    // Ties the toolbar binding to this one, so its rebinding runs as part of this binding's pass.
    setContainedBinding(this.toolbar);
  }
}
