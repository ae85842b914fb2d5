/*
 * Callback that receives a parsed DarkSkyData object, or a bare error signal.
 */
package com.norribex.wearthernv.ui.fragment.responseinterface;

import com.norribex.wearthernv.pojo.darkskypojo.DarkSkyData;

public interface DarkSkyApiListenerWithoutTime {

     void OnResponse(DarkSkyData darkSkyData);
     void onError();
}
