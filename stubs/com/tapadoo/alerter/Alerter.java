// Replacement for com.tapadoo.alerter.Alerter (the Alerter banner library): show() puts a banner
// (icon, title, text, background colour) over the top of the activity's window, calls the click
// listener on a tap, goes away after its duration, and, with swipe to dismiss, when swiped
// sideways. As in the library, create() first removes a banner that is still showing.
package com.tapadoo.alerter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public final class Alerter {

    private static final String TAG = "com.tapadoo.alerter";

    private final Activity activity;
    private String title;
    private String text;
    private int iconRes;
    // The library tints the icon white until told otherwise.
    private int iconColorFilter = Color.WHITE;
    private int backgroundColor;
    private boolean swipeToDismiss;
    private long duration = 3000;
    private boolean vibration;
    private View.OnClickListener onClickListener;

    private Alerter(Activity activity) {
        this.activity = activity;
        backgroundColor = ContextCompat.getColor(activity, android.R.color.holo_blue_dark);
    }

    public static Alerter create(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View shown = decor.findViewWithTag(TAG);
        if (shown != null) {
            decor.removeView(shown);
        }
        return new Alerter(activity);
    }

    public Alerter setTitle(String title) {
        this.title = title;
        return this;
    }

    public Alerter setText(String text) {
        this.text = text;
        return this;
    }

    public Alerter setIcon(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public Alerter setIconColorFilter(int color) {
        iconColorFilter = color;
        return this;
    }

    public Alerter setBackgroundColorRes(int colorRes) {
        backgroundColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public Alerter enableSwipeToDismiss() {
        swipeToDismiss = true;
        return this;
    }

    public Alerter setDuration(long milliseconds) {
        duration = milliseconds;
        return this;
    }

    public Alerter enableVibration(boolean enable) {
        vibration = enable;
        return this;
    }

    public Alerter setOnClickListener(View.OnClickListener listener) {
        onClickListener = listener;
        return this;
    }

    public void show() {
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = Math.round(16 * density);
        LinearLayout banner = new LinearLayout(activity);
        banner.setTag(TAG);
        banner.setOrientation(LinearLayout.HORIZONTAL);
        banner.setGravity(Gravity.CENTER_VERTICAL);
        banner.setBackgroundColor(backgroundColor);
        banner.setPadding(padding, padding * 2, padding, padding);

        if (iconRes != 0) {
            ImageView icon = new ImageView(activity);
            icon.setImageResource(iconRes);
            icon.setColorFilter(iconColorFilter);
            int size = Math.round(40 * density);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = padding;
            banner.addView(icon, params);
        }
        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        if (title != null) {
            TextView titleView = new TextView(activity);
            titleView.setText(title);
            titleView.setTextColor(Color.WHITE);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            texts.addView(titleView);
        }
        if (text != null) {
            TextView textView = new TextView(activity);
            textView.setText(text);
            textView.setTextColor(Color.WHITE);
            texts.addView(textView);
        }
        banner.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        banner.setOnClickListener(onClickListener);
        if (swipeToDismiss) {
            banner.setOnTouchListener(new SwipeToDismiss(decor, Math.round(8 * density)));
        }
        decor.addView(banner, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        new Handler(Looper.getMainLooper()).postDelayed(() -> decor.removeView(banner), duration);

        if (vibration) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(300);
            }
        }
    }

    /** Follows a sideways drag; past a third of the width the banner goes, a tap is a click. */
    private static final class SwipeToDismiss implements View.OnTouchListener {
        private final ViewGroup parent;
        private final int slop;
        private float downX;

        SwipeToDismiss(ViewGroup parent, int slop) {
            this.parent = parent;
            this.slop = slop;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            float dx = event.getRawX() - downX;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    view.setTranslationX(dx);
                    return true;
                case MotionEvent.ACTION_UP:
                    if (Math.abs(dx) > view.getWidth() / 3f) {
                        parent.removeView(view);
                    } else {
                        view.setTranslationX(0);
                        if (Math.abs(dx) < slop) {
                            view.performClick();
                        }
                    }
                    return true;
                default:
                    view.setTranslationX(0);
                    return true;
            }
        }
    }
}
