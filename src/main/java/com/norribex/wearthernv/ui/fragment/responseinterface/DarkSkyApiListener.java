/*
 * Two-way callback that receives a parsed LiveWeatherTimeResponse on success, or a bare error
 * signal.
 */
package com.norribex.wearthernv.ui.fragment.responseinterface;

import com.norribex.wearthernv.pojo.darkskytimepojo.LiveWeatherTimeResponse;

public interface DarkSkyApiListener {

     void OnResponse(LiveWeatherTimeResponse liveWeatherTimeResponse);
     void onError();
}
