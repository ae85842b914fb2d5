package com.norribex.wearthernv.ui.fragment.route.routeparse;

/**
 * Element type of RouteFragment's route point list; no member of it is used.
 */
public class RouteLatLong {
}
