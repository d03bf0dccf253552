package com.gardavel.music.playback;

/**
 * Hand-written counterpart of Hilt's generated injector interface: Hilt_MusicService casts its
 * service component to it and then injects the fields itself.
 */
public interface MusicService_GeneratedInjector {
}
