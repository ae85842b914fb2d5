/*
 * Exposes the five views of one notification row as final fields. The concrete subclass maps and
 * casts the views, and this constructor only stores them after handing the component, root and
 * observed-field count to ViewDataBinding.
 */
package com.norribex.wearthernv.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the notification_item layout: one stored warning row.
 */
public abstract class NotificationItemBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout layoutNotification;

  @NonNull
  public final ImageView notificationImg;

  @NonNull
  public final TextView notificationMessage;

  @NonNull
  public final TextView notificationTitle;

  @NonNull
  public final TextView notificationtime;

  /**
   * Parameters follow the field order, so the subclass passes slot 0, the row's outer layout, as
   * layoutNotification and slot 3 as notificationMessage.
   */
  protected NotificationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutNotification, ImageView notificationImg, TextView notificationMessage,
      TextView notificationTitle, TextView notificationtime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutNotification = layoutNotification;
    this.notificationImg = notificationImg;
    this.notificationMessage = notificationMessage;
    this.notificationTitle = notificationTitle;
    this.notificationtime = notificationtime;
  }
}
