/*
 * Builds the app's object graph by hand. Five providers, each wrapped in DoubleCheck, make the
 * database provider, the MusicDao, two caches and the downloader on first request, then return
 * that same instance; some providers pull their dependencies through the others' get(). Builders
 * hand out service, activity-retained and activity components. The activity component gives Hilt's
 * view-model factory the keys and a builder for ViewModelComponentImpl, whose map constructs the
 * requested view model. Every component reaches the singletons through the outer instance.
 */
package com.gardavel.music;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.cache.SimpleCache;

import com.gardavel.music.db.MusicDao;
import com.gardavel.music.di.AppModule;
import com.gardavel.music.playback.PlaybackDownloader;
import com.gardavel.music.viewmodels.CategoriesViewModel;
import com.gardavel.music.viewmodels.LocalMusicViewModel;
import com.gardavel.music.viewmodels.OnlineSearchViewModel;
import com.gardavel.music.viewmodels.PlaybackViewModel;
import com.gardavel.music.viewmodels.SearchViewModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

/**
 * The singleton component, hand-written in the style of the Hilt_* classes. Each provider builds
 * its object once (DoubleCheck); the nested classes are the activity-retained, activity and
 * view-model components that hiltViewModel() goes through.
 */
public final class SingletonComponentImpl implements AppComponent {
    /**
     * Source of the application context that every provider here receives.
     */
    public final ApplicationContextModule applicationContextModule;
    /**
     * Shared by both caches and the downloader; DoubleCheck makes it one instance for all three.
     */
    public final Provider<StandaloneDatabaseProvider> databaseProviderProvider;
    public final Provider<MusicDao> musicDaoProvider;
    public final Provider<SimpleCache> playerCacheProvider;
    public final Provider<SimpleCache> downloadCacheProvider;
    public final Provider<PlaybackDownloader> playbackDownloaderProvider;

    public SingletonComponentImpl(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
        // The lambdas run only on the first get, so constructing this component calls none of the
        // AppModule methods.
        Provider<StandaloneDatabaseProvider> databaseProvider = () -> AppModule.provideDatabaseProvider(context());
        // DoubleCheck.provider builds the object on the first get under a lock and returns that
        // same object afterwards.
        databaseProviderProvider = DoubleCheck.provider(databaseProvider);
        Provider<MusicDao> musicDao = () -> AppModule.provideMusicDao(context());
        musicDaoProvider = DoubleCheck.provider(musicDao);
        // Both caches call databaseProviderProvider.get(), so they receive the same database
        // provider object.
        Provider<SimpleCache> playerCache = () -> AppModule.providePlayerCache(context(), databaseProviderProvider.get());
        playerCacheProvider = DoubleCheck.provider(playerCache);
        Provider<SimpleCache> downloadCache = () -> AppModule.provideDownloadCache(context(), databaseProviderProvider.get());
        downloadCacheProvider = DoubleCheck.provider(downloadCache);
        // A first get here also builds whichever of the MusicDao, the download cache and the
        // database provider are not yet built.
        Provider<PlaybackDownloader> downloader = () -> AppModule.providePlaybackDownloader(context(),
                musicDaoProvider.get(), downloadCacheProvider.get(), databaseProviderProvider.get());
        playbackDownloaderProvider = DoubleCheck.provider(downloader);
    }

    /** The application context. */
    public Context context() {
        // Fetched on each provider call rather than stored; it comes from the module passed to the
        // constructor.
        return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        // service() must be called before build(), or the new component holds a null service.
        return new ServiceComponentBuilder() {
            private Service service;

            @Override
            public ServiceComponentBuilder service(Service service) {
                this.service = service;
                return this;
            }

            @Override
            public ServiceComponent build() {
                // Each build makes a new ServiceComponentImpl tied to this singleton.
                return new ServiceComponentImpl(SingletonComponentImpl.this, service);
            }
        };
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Reached through the activity-retained entry point that AppComponent extends.
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                // The holder is accepted and then dropped; the retained component built below does
                // not keep it.
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                // A fresh retained component, with its own lifecycle, on every build.
                return new ActivityRetainedComponentImpl();
            }
        };
    }

    /** Lives as long as the activity's view-model store (across configuration changes). */
    public final class ActivityRetainedComponentImpl implements ActivityRetainedComponent, GeneratedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
        /**
         * Created with the component, so each retained component has its own lifecycle.
         */
        private final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return lifecycle;
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // Each call returns a new builder, and activity() must come before build().
            return new ActivityComponentBuilder() {
                private Activity activity;

                @Override
                public ActivityComponentBuilder activity(Activity activity) {
                    this.activity = activity;
                    return this;
                }

                @Override
                public ActivityComponent build() {
                    // Takes whatever activity was set; the field is null if activity() was not
                    // called.
                    return new ActivityComponentImpl(activity);
                }
            };
        }
    }

    /** The component of one activity: its injector and the view-model factory entry points. */
    public final class ActivityComponentImpl implements ActivityComponent, GeneratedComponent,
            MainActivity_GeneratedInjector, DefaultViewModelFactories.ActivityEntryPoint,
            HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {
        public final Activity activity;

        ActivityComponentImpl(Activity activity) {
            this.activity = activity;
        }

        /**
         * Hilt_MainActivity.inject reads the DoubleCheck providers through this.
         */
        public SingletonComponentImpl singletonComponent() {
            return SingletonComponentImpl.this;
        }

        @Override
        public Map<Class<?>, Boolean> getViewModelKeys() {
            // A new map on each call; each of these five classes must also have a provider in
            // getHiltViewModelMap, and the two lists name the same classes.
            Map<Class<?>, Boolean> keys = new HashMap<>();
            for (Class<?> type : new Class<?>[]{SearchViewModel.class, OnlineSearchViewModel.class,
                    CategoriesViewModel.class, PlaybackViewModel.class, LocalMusicViewModel.class}) {
                keys.put(type, Boolean.TRUE);
            }
            return keys;
        }

        @Override
        public ViewModelComponentBuilder getViewModelComponentBuilder() {
            return new ViewModelComponentBuilder() {
                // Kept for the view-model component; the lifecycle passed to viewModelLifecycle is
                // ignored.
                private SavedStateHandle handle;

                @Override
                public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                    this.handle = handle;
                    return this;
                }

                @Override
                public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
                    return this;
                }

                @Override
                public ViewModelComponent build() {
                    // Each build gives a new component holding the handle last set, or null if
                    // savedStateHandle() was not called.
                    return new ViewModelComponentImpl(handle);
                }
            };
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Assembled afresh on every call from the key map and a new builder.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
                    getViewModelComponentBuilder());
        }
    }

    /** The component of one view model: builds the view model that was asked for. */
    public final class ViewModelComponentImpl implements ViewModelComponent, GeneratedComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        /**
         * Only PlaybackViewModel receives it.
         */
        private final SavedStateHandle savedStateHandle;

        ViewModelComponentImpl(SavedStateHandle savedStateHandle) {
            this.savedStateHandle = savedStateHandle;
        }

        @Override
        public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
            // Rebuilt on each call; the entries are plain lambdas rather than DoubleCheck, so each
            // get constructs a new view model.
            Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
            map.put(SearchViewModel.class, SearchViewModel::new);
            map.put(OnlineSearchViewModel.class, OnlineSearchViewModel::new);
            map.put(CategoriesViewModel.class, CategoriesViewModel::new);
            // PlaybackViewModel gets the application context, the shared MusicDao and this
            // component's handle; LocalMusicViewModel gets the same context and MusicDao.
            map.put(PlaybackViewModel.class, () -> new PlaybackViewModel(context(), musicDaoProvider.get(), savedStateHandle));
            map.put(LocalMusicViewModel.class, () -> new LocalMusicViewModel(context(), musicDaoProvider.get()));
            return map;
        }

        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            // No view model here takes assisted arguments.
            return Collections.emptyMap();
        }
    }
}
