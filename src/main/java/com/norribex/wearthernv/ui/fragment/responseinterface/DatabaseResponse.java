/*
 * Single-method callback that hands back one boolean result flag to the listener.
 */
package com.norribex.wearthernv.ui.fragment.responseinterface;

public interface DatabaseResponse {

     void isResponse(boolean isResponse);
}
