/*
 * Starts the SDK when the app process is created, handing it the application as its context.
 */
package com.BrameLix.qsqy;

import android.app.Application;

import com.tellerel.sdk2.init.KyzhSdk;

public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        KyzhSdk.init(this);
    }
}
