/*
 * Built by SingletonComponentImpl's service builder, one per build call. It pairs a service with
 * the singleton component and serves as the injector type of both services.
 */
package com.gardavel.music;

import android.app.Service;

import com.gardavel.music.playback.ExoDownloadService_GeneratedInjector;
import com.gardavel.music.playback.MusicService_GeneratedInjector;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component of one service. The Hilt_* services read their singletons through
 * singletonComponent.
 */
public final class ServiceComponentImpl implements ServiceComponent, GeneratedComponent,
        MusicService_GeneratedInjector, ExoDownloadService_GeneratedInjector {
    /**
     * Shared by every component, so services get the same singleton instances that activities get.
     */
    public final SingletonComponentImpl singletonComponent;
    public final Service service;

    public ServiceComponentImpl(SingletonComponentImpl singletonComponent, Service service) {
        this.singletonComponent = singletonComponent;
        this.service = service;
    }
}
