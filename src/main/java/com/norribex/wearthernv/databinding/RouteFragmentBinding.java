/*
 * Keeps the route screen's MapView and share TextView as final fields. The constructor stores them
 * after the base ViewDataBinding is set up with the component, root and observed-field count.
 */
package com.norribex.wearthernv.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;

/**
 * Binding for the route_fragment layout: the map and the share button.
 */
public abstract class RouteFragmentBinding extends ViewDataBinding {

  @NonNull
  public final MapView map;

  @NonNull
  public final TextView shareRouteList;

  protected RouteFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapView map, TextView shareRouteList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.map = map;
    this.shareRouteList = shareRouteList;
  }
}
