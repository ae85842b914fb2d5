package com.norribex.wearthernv.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the toolbar layout, included by the activity layouts; the framework Toolbar inside
 * it is looked up by id, not bound.
 */
public abstract class ToolbarBinding extends ViewDataBinding {

  @NonNull
  public final ImageView bellnotify;

  @NonNull
  public final ImageView drawermenu;

  @NonNull
  public final ImageView logoToolbar;

  @NonNull
  public final TextView title;

  /**
   * Takes the four views in alphabetical field order, while the subclass slots run drawermenu 1,
   * logoToolbar 2, title 3, bellnotify 4.
   */
  protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bellnotify, ImageView drawermenu, ImageView logoToolbar, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bellnotify = bellnotify;
    this.drawermenu = drawermenu;
    this.logoToolbar = logoToolbar;
    this.title = title;
  }
}
