/*
 * Translates between layout resource ids, root-view tags and binding classes for thirteen layouts.
 * getDataBinder turns a layout id into a small local index through INTERNAL_LAYOUT_ID_LOOKUP. It
 * then checks the root view's tag and constructs the matching binding, which maps the view tree
 * itself. getLayoutId runs the other way, from a tag string back to the layout resource id, and
 * convertBrIdToString names bindable property ids. The tag and property tables sit in nested
 * holder classes, so each is built only when first read, while the layout-id table is filled when
 * this class loads.
 */
package com.norribex.wearthernv;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norribex.wearthernv.databinding.ActivityMainBindingImpl;
import com.norribex.wearthernv.databinding.ActivityMyTripBindingImpl;
import com.norribex.wearthernv.databinding.ActivityNotificationBindingImpl;
import com.norribex.wearthernv.databinding.ActivitySplashBindingImpl;
import com.norribex.wearthernv.databinding.ActivityWeatherDetailBindingImpl;
import com.norribex.wearthernv.databinding.FetchinfDataItemBindingImpl;
import com.norribex.wearthernv.databinding.HomeFragmentBindingImpl;
import com.norribex.wearthernv.databinding.MapInfoWindowLayoutBindingImpl;
import com.norribex.wearthernv.databinding.NotificationItemBindingImpl;
import com.norribex.wearthernv.databinding.RouteFragmentBindingImpl;
import com.norribex.wearthernv.databinding.RouteListItemBindingImpl;
import com.norribex.wearthernv.databinding.ToolbarBindingImpl;
import com.norribex.wearthernv.databinding.WeatherSmallDataLayoutBindingImpl;

import java.util.HashMap;

/**
 * Maps each data-bound layout to its binding class; the root view's tag "layout/<name>_0" confirms
 * that the inflated view is that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as an unknown layout. Each value must stay unique and above zero, and
   * each must match a case label in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;
  private static final int LAYOUT_ACTIVITYMYTRIP = 2;
  private static final int LAYOUT_ACTIVITYNOTIFICATION = 3;
  private static final int LAYOUT_ACTIVITYSPLASH = 4;
  private static final int LAYOUT_ACTIVITYWEATHERDETAIL = 5;
  private static final int LAYOUT_FETCHINFDATAITEM = 6;
  private static final int LAYOUT_HOMEFRAGMENT = 7;
  private static final int LAYOUT_MAPINFOWINDOWLAYOUT = 8;
  private static final int LAYOUT_NOTIFICATIONITEM = 9;
  private static final int LAYOUT_ROUTEFRAGMENT = 10;
  private static final int LAYOUT_ROUTELISTITEM = 11;
  private static final int LAYOUT_TOOLBAR = 12;
  private static final int LAYOUT_WEATHERSMALLDATALAYOUT = 13;

  /**
   * Keyed by R.layout resource id and valued by the local index above; 13 is only the initial
   * capacity, matching the thirteen entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    // Runs once when the class loads. A new data-bound layout needs a constant, an entry here, a
    // case in getDataBinder and a tag in InnerLayoutIdLookup; otherwise its lookups quietly return
    // null or 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norribex.wearthernv.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norribex.wearthernv.R.layout.activity_my_trip, LAYOUT_ACTIVITYMYTRIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norribex.wearthernv.R.layout.activity_notification, LAYOUT_ACTIVITYNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norribex.wearthernv.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norribex.wearthernv.R.layout.activity_weather_detail, LAYOUT_ACTIVITYWEATHERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norribex.wearthernv.R.layout.fetchinf_data_item, LAYOUT_FETCHINFDATAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norribex.wearthernv.R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norribex.wearthernv.R.layout.map_info_window_layout, LAYOUT_MAPINFOWINDOWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norribex.wearthernv.R.layout.notification_item, LAYOUT_NOTIFICATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norribex.wearthernv.R.layout.route_fragment, LAYOUT_ROUTEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norribex.wearthernv.R.layout.route_list_item, LAYOUT_ROUTELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norribex.wearthernv.R.layout.toolbar, LAYOUT_TOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norribex.wearthernv.R.layout.weather_small_data_layout, LAYOUT_WEATHERSMALLDATALAYOUT);
  }

  /**
   * For a known layout id, the root must carry that layout's tag. Example: R.layout.toolbar gives
   * index 12, and a root tagged "layout/toolbar_0" yields a ToolbarBindingImpl, while a root
   * tagged "layout/route_fragment_0" throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id comes back as 0 here, which skips the whole block and ends at return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root has no tag cannot be confirmed, so it fails with a
      // RuntimeException before any comparison.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case calls equals on the string literal, so a tag that is not a String simply fails
        // the match. A tag naming another layout throws, so a binding class is never built over a
        // different layout's views.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYTRIP: {
          if ("layout/activity_my_trip_0".equals(tag)) {
            return new ActivityMyTripBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_trip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATION: {
          if ("layout/activity_notification_0".equals(tag)) {
            return new ActivityNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEATHERDETAIL: {
          if ("layout/activity_weather_detail_0".equals(tag)) {
            return new ActivityWeatherDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_weather_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FETCHINFDATAITEM: {
          if ("layout/fetchinf_data_item_0".equals(tag)) {
            return new FetchinfDataItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fetchinf_data_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENT: {
          if ("layout/home_fragment_0".equals(tag)) {
            return new HomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MAPINFOWINDOWLAYOUT: {
          if ("layout/map_info_window_layout_0".equals(tag)) {
            return new MapInfoWindowLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for map_info_window_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONITEM: {
          if ("layout/notification_item_0".equals(tag)) {
            return new NotificationItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROUTEFRAGMENT: {
          if ("layout/route_fragment_0".equals(tag)) {
            return new RouteFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for route_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ROUTELISTITEM: {
          if ("layout/route_list_item_0".equals(tag)) {
            return new RouteListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for route_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBAR: {
          if ("layout/toolbar_0".equals(tag)) {
            return new ToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_WEATHERSMALLDATALAYOUT: {
          if ("layout/weather_small_data_layout_0".equals(tag)) {
            return new WeatherSmallDataLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for weather_small_data_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since each of the
    // thirteen cases either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout has a <merge> root, so none binds to more than one root view.
    return null;
  }

  /**
   * Maps a root tag back to its layout resource id, or to 0 when the tag is null or unknown. For
   * example, "layout/home_fragment_0" gives R.layout.home_fragment and "layout/home_fragment_1"
   * gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys loads InnerLayoutIdLookup and builds its map. HashMap.get yields
    // null for an absent tag, which the next line turns into 0 instead of unboxing null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name of a property id, or null for any id other than BR._all, since SparseArray.get
   * returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holder class whose static block runs only when sKeys is first read, so the table is built only
   * if a property name is asked for.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout table, built on first access from getLayoutId. Its keys must
   * equal the tag strings getDataBinder compares, or a tag resolves to 0 here while still binding
   * there.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/activity_main_0", com.norribex.wearthernv.R.layout.activity_main);
      sKeys.put("layout/activity_my_trip_0", com.norribex.wearthernv.R.layout.activity_my_trip);
      sKeys.put("layout/activity_notification_0", com.norribex.wearthernv.R.layout.activity_notification);
      sKeys.put("layout/activity_splash_0", com.norribex.wearthernv.R.layout.activity_splash);
      sKeys.put("layout/activity_weather_detail_0", com.norribex.wearthernv.R.layout.activity_weather_detail);
      sKeys.put("layout/fetchinf_data_item_0", com.norribex.wearthernv.R.layout.fetchinf_data_item);
      sKeys.put("layout/home_fragment_0", com.norribex.wearthernv.R.layout.home_fragment);
      sKeys.put("layout/map_info_window_layout_0", com.norribex.wearthernv.R.layout.map_info_window_layout);
      sKeys.put("layout/notification_item_0", com.norribex.wearthernv.R.layout.notification_item);
      sKeys.put("layout/route_fragment_0", com.norribex.wearthernv.R.layout.route_fragment);
      sKeys.put("layout/route_list_item_0", com.norribex.wearthernv.R.layout.route_list_item);
      sKeys.put("layout/toolbar_0", com.norribex.wearthernv.R.layout.toolbar);
      sKeys.put("layout/weather_small_data_layout_0", com.norribex.wearthernv.R.layout.weather_small_data_layout);
    }
  }
}
