/*
 * Declares one callback that receives an intent and an activity.
 */
package com.norribex.wearthernv.ui.activity.splash.interfacesplash;

import android.app.Activity;
import android.content.Intent;

public interface SplashNavigator {
      void  getThread(Intent intent, Activity activity);
}
