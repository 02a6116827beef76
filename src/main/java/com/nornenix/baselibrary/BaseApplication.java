package com.nornenix.baselibrary;

import android.app.Application;

import com.nornenix.baselibrary.network.RetrofitApp;

/**
 * Base Application of the library. getInstance gives the running Application once onCreate has
 * run, and is the Context the static utilities use.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // RetrofitApp.getApplication returns null until this has run.
        RetrofitApp.init(this);
    }
}
