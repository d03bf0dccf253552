package com.gardavel.music;

import timber.log.Timber;

/**
 * The application class named in the manifest. Hilt_App builds the singleton component; onCreate
 * lets it check the component first, then plants the debug log tree that the Timber calls across
 * the app write to.
 */
public final class App extends Hilt_App {
    @Override
    public void onCreate() {
        super.onCreate();
        Timber.plant(new Timber.DebugTree());
    }
}
