/*
 * Gives MainActivity its Hilt activity component and field injection. The constructor's listener
 * calls inject as soon as a context exists, and inject fills the activity's fields from the
 * singleton component once. onCreate then attaches the saved-state holder, which onDestroy clears.
 * The default view-model factory is wrapped so that Hilt-built view models can be created.
 */
package com.gardavel.music;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MainActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile, so the double-checked creation in componentManager publishes a fully built manager
     * to other threads.
     */
    public volatile ActivityComponentManager componentHolder;
    public final Object lock = new Object();
    /**
     * Guards inject, so a second context-available event does nothing.
     */
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Injection waits for the context: ComponentActivity.onCreate runs the listener before the
     * rest of MainActivity.onCreate.
     */
    public Hilt_MainActivity() {
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Checked once without the lock and again inside it, so only one manager is ever created.
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = new ActivityComponentManager(this);
                }
            }
        }
        return componentHolder;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder is given the activity's default creation extras.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the application is not a GeneratedComponentManager, because onCreate never set
        // it then.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    /** Field injection from the singleton component, done once. */
    protected void inject() {
        if (!injected) {
            injected = true;
            MainActivity_GeneratedInjector component = (MainActivity_GeneratedInjector) generatedComponent();
            MainActivity activity = (MainActivity) UnsafeCasts.unsafeCast(this);
            // This cast holds only because the component is a
            // SingletonComponentImpl.ActivityComponentImpl; any other component type throws
            // ClassCastException here.
            SingletonComponentImpl singleton = ((SingletonComponentImpl.ActivityComponentImpl) component).singletonComponent();
            // These are DoubleCheck providers, so every activity gets the same MusicDao and
            // PlaybackDownloader.
            activity.musicDao = singleton.musicDaoProvider.get();
            activity.playbackDownloader = singleton.playbackDownloaderProvider.get();
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
