package io.evnomex.app;

import android.app.Application;

import unnamed.AndroidKeyStoreProvider;

/** The application: the device keystore is there from the process start, as Android provides it. */
public final class EvnomexApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AndroidKeyStoreProvider.install();
    }
}
