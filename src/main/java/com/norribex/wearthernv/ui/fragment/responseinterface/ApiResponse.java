/*
 * Callback reporting through one boolean whether a response is available.
 */
package com.norribex.wearthernv.ui.fragment.responseinterface;

public interface ApiResponse {

     void isDone(boolean isResponseAvaiable);
}
