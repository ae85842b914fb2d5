package com.norribex.wearthernv.ui.activity.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.norribex.wearthernv.ui.activity.splash.interfacesplash.SplashNavigator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SplashViewModel extends AndroidViewModel implements SplashNavigator {
    private static int SPLASH_SCREEN_TIME_OUT = 1000;

    private Application application;
    Disposable subscription;

    public SplashViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
    }


    /**
     * Finishing after starting removes the splash from the back stack, so Back does not return to
     * it.
     */
    private void StartIntent(Activity activity, Intent intent) {
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void getThread(final Intent intent, final Activity activity) {

        // Waits SPLASH_SCREEN_TIME_OUT milliseconds, 1000 here, on the io scheduler, then starts
        // the intent and finishes the activity on the main thread. A timer still pending from an
        // earlier activity is cancelled, as it is when the screen is left for good.
        if (subscription != null) {
            subscription.dispose();
        }
        subscription = Observable.timer(SPLASH_SCREEN_TIME_OUT, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> StartIntent(activity, intent));


    }

    @Override
    protected void onCleared() {
        if (subscription != null) {
            subscription.dispose();
        }
    }
}
