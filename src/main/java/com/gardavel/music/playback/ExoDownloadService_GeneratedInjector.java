package com.gardavel.music.playback;

/**
 * Hand-written counterpart of Hilt's generated injector interface: Hilt_ExoDownloadService casts
 * its service component to it and then injects the downloader itself.
 */
public interface ExoDownloadService_GeneratedInjector {
}
