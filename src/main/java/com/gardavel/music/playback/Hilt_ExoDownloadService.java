/*
 * Base for the download service: it configures the media3 DownloadService and supplies its
 * PlaybackDownloader through a Hilt service component. componentManager() builds the
 * ServiceComponentManager lazily, and onCreate() reads the component once to set the downloader
 * before DownloadService.onCreate runs.
 */
package com.gardavel.music.playback;

import androidx.media3.exoplayer.offline.DownloadService;

public abstract class Hilt_ExoDownloadService extends DownloadService implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    public volatile dagger.hilt.android.internal.managers.ServiceComponentManager componentHolder;
    public final Object lock = new Object();
    public boolean injected = false;

    public Hilt_ExoDownloadService() {
        // DownloadService arguments: foreground notification id 1, update interval 1000 ms,
        // channel id "download", the channel name resource, and 0 for the description resource.
        super(1, 1000L, "download", 2131492867, 0);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final dagger.hilt.android.internal.managers.ServiceComponentManager componentManager() {
        // Double-checked locking: volatile makes the unlocked read see a fully built manager, and
        // the check inside lock stops two threads each creating one.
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
    public final void onCreate() {
        // Field injection, done once before the service starts.
        if (!injected) {
            // The flag is set before the lookup, so later onCreate calls on this instance skip
            // injection.
            injected = true;
            ExoDownloadService_GeneratedInjector component = (ExoDownloadService_GeneratedInjector) generatedComponent();
            ((ExoDownloadService) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).downloader =
                    (PlaybackDownloader) ((com.gardavel.music.ServiceComponentImpl) component).singletonComponent.playbackDownloaderProvider.get();
        }
        // Runs after injection so DownloadService's own setup sees the downloader field set.
        super.onCreate();
    }
}
