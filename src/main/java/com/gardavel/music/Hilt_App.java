/*
 * Application base class that owns the singleton dependency component and checks it once, on the
 * first onCreate. The constructor gives the component manager a supplier that builds
 * SingletonComponentImpl from this application. generatedComponent() delegates to that manager.
 */
package com.gardavel.music;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_App extends Application implements GeneratedComponentManagerHolder {
    public final ApplicationComponentManager componentManager;
    public boolean injected = false;

    /**
     * Only the supplier is stored here; the component is built when the manager is first asked for
     * it.
     */
    public Hilt_App() {
        componentManager = new ApplicationComponentManager(() -> new SingletonComponentImpl(new dagger.hilt.android.internal.modules.ApplicationContextModule(Hilt_App.this)));
    }

    @Override
    public final GeneratedComponentManager componentManager() {
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag makes the cast checks run once, before super.onCreate(). A component that is
        // not an AppComponent throws ClassCastException here.
        if (!this.injected) {
            this.injected = true;
            // Only the component and application types are checked; nothing is injected
            AppComponent component = (AppComponent) generatedComponent();
            App app = (App) UnsafeCasts.unsafeCast(this);
        }
        super.onCreate();
    }
}
