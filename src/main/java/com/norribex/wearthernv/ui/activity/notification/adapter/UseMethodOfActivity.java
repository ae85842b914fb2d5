/*
 * Callback that lets the notification adapter hide a view in its host activity.
 */
package com.norribex.wearthernv.ui.activity.notification.adapter;

public interface UseMethodOfActivity {
    void invisibleContent();
}
