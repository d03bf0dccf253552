/*
 * Base for the media library service that fills its dependencies from a Hilt service component the
 * first time onCreate runs. componentManager() lazily builds one ServiceComponentManager per
 * instance, and generatedComponent() goes through it. onCreate() casts the component to the app's
 * implementation to reach the singleton providers. It then sets the DAO, lyrics helper, session
 * callback and both caches on MusicService before MediaLibraryService.onCreate.
 */
package com.gardavel.music.playback;

import androidx.media3.session.MediaLibraryService;

import com.gardavel.music.db.MusicDao;

public abstract class Hilt_MusicService extends MediaLibraryService implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    public volatile dagger.hilt.android.internal.managers.ServiceComponentManager componentHolder;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final dagger.hilt.android.internal.managers.ServiceComponentManager componentManager() {
        // Double-checked locking on the volatile field keeps creation to one manager when threads
        // race.
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = new dagger.hilt.android.internal.managers.ServiceComponentManager(this);
                }
            }
        }
        return componentHolder;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Not final, unlike the download service's, so an override must call this method or the
     * injected fields stay unset.
     */
    @Override
    public void onCreate() {
        // Field injection, done once before the service starts.
        if (!injected) {
            // Set first, so a second onCreate on the same instance does not rebuild the helpers.
            injected = true;
            MusicService_GeneratedInjector component = (MusicService_GeneratedInjector) generatedComponent();
            MusicService service = (MusicService) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            com.gardavel.music.SingletonComponentImpl singleton = ((com.gardavel.music.ServiceComponentImpl) component).singletonComponent;
            // musicDaoProvider.get() is called again for the session callback; whether both get
            // the same DAO depends on the provider's scope.
            service.musicDao = (MusicDao) singleton.musicDaoProvider.get();
            dagger.hilt.android.internal.modules.ApplicationContextModule contextModule = singleton.applicationContextModule;
            // The lyrics helper and the session callback both receive the application context from
            // the module rather than the service.
            service.lyricsHelper = new com.gardavel.music.lyrics.LyricsHelper(
                    dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(contextModule));
            // Built with new rather than taken from a provider, so each service instance gets its
            // own callback.
            service.sessionCallback = new LibrarySessionCallback(
                    dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(contextModule),
                    (MusicDao) singleton.musicDaoProvider.get(), (PlaybackDownloader) singleton.playbackDownloaderProvider.get());
            // Separate providers keep the playback cache and the download cache as distinct
            // SimpleCache objects.
            service.playerCache = (androidx.media3.datasource.cache.SimpleCache) singleton.playerCacheProvider.get();
            service.downloadCache = (androidx.media3.datasource.cache.SimpleCache) singleton.downloadCacheProvider.get();
        }
        // Called last so MediaLibraryService's setup runs with every field already assigned.
        super.onCreate();
    }
}
