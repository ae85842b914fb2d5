/*
 * Typed binding for the fetchinf_data_item layout, exposing its progress bar and its text view.
 * The inflate and bind factories pass the layout id to ViewDataBinding, which builds the concrete
 * subclass that fills both fields.
 */
package com.norribex.wearthernv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norribex.wearthernv.R;

public abstract class FetchinfDataItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView fetchingData;

  @NonNull
  public final ProgressBar fetchloading;

  /**
   * The subclass passes 0 local fields, since this layout observes nothing.
   */
  protected FetchinfDataItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView fetchingData, ProgressBar fetchloading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fetchingData = fetchingData;
    this.fetchloading = fetchloading;
  }

  @NonNull
  public static FetchinfDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FetchinfDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fetchinf_data_item into root and attaches it only when attachToRoot is true.
    return ViewDataBinding.<FetchinfDataItemBinding>inflateInternal(inflater, R.layout.fetchinf_data_item, root, attachToRoot, component);
  }

  @NonNull
  public static FetchinfDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FetchinfDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a detached tree. The root's layout_* attributes go unresolved
    // until it is added to a parent.
    return ViewDataBinding.<FetchinfDataItemBinding>inflateInternal(inflater, R.layout.fetchinf_data_item, null, false, component);
  }

  public static FetchinfDataItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FetchinfDataItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fetchinf_data_item. The cast assumes the base bind returns this
    // binding type.
    return (FetchinfDataItemBinding)bind(component, view, R.layout.fetchinf_data_item);
  }
}
