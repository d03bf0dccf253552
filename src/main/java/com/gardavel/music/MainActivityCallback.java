package com.gardavel.music;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.gardavel.music.playback.MusicService;
import com.gardavel.music.playback.PlaybackController;

/**
 * The connection MainActivity binds MusicService with (kind 0): a connected service's controller
 * goes into playbackControllerState, which the UI reads as LocalPlaybackController.
 */
public final class MainActivityCallback implements ServiceConnection {
    public final MainActivity activity;
    public final int kind;

    public MainActivityCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        if (binder instanceof MusicService.LocalBinder) {
            replaceController(new PlaybackController(((MusicService.LocalBinder) binder).getService()));
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        replaceController(null);
    }

    /** Each bind brings a new controller; the one it replaces stops listening to the player. */
    private void replaceController(PlaybackController next) {
        Object previous = activity.playbackControllerState.getValue();
        if (previous instanceof PlaybackController) {
            ((PlaybackController) previous).release();
        }
        activity.playbackControllerState.setValue(next);
    }
}
