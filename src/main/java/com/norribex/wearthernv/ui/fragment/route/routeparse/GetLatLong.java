package com.norribex.wearthernv.ui.fragment.route.routeparse;

/**
 * Element type of RouteFragment's point list; no member of it is used.
 */
public class GetLatLong {
}
