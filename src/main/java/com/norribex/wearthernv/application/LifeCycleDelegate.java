package com.norribex.wearthernv.application;

/**
 * Receives the app's foreground and background transitions, one callback per transition.
 */
public interface LifeCycleDelegate {
    /**
     * Callback for when the application comes into the foreground.
     */
    public void onAppForegrounded();

    /**
     * Callback for when the application goes into the background.
     */
    public void onAppBackgrounded();
}
