package com.gardavel.music.ui.screens.settings;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import com.gardavel.music.playback.PlaybackDownloader;
import com.gardavel.music.ui.screens.playlist.PlaylistScreenContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Carries the captured playback and queue state into PlaylistScreenContent. All fields are final
 * and set once in the constructor.
 */
public final class PlaylistLambda implements Function2 {
  public final kotlinx.coroutines.E scope;
  public final androidx.compose.runtime.az queueState;
  public final androidx.media3.datasource.cache.w cache;
  public final PlaybackDownloader playbackManager;
  public final androidx.compose.runtime.ax selectedIndex;
  public final androidx.compose.runtime.ax isPlaying;
  public final Context context;

  @Override
  public final Object invoke(Object p1, Object p2) {
    Composer composer = (Composer) p1;
    ComposerImpl composerImpl;
    // Skip when the inputs are unchanged
    if ((((Number) p2).intValue() & 0xB) == 2 && (composerImpl = (ComposerImpl) composer).C()) {
      composerImpl.Q();
    } else {
      // Locals are copied from the fields. Their order in the call below must match the
      // PlaylistScreenContent constructor, with scope first.
      androidx.compose.runtime.az queueState = this.queueState;
      androidx.media3.datasource.cache.w cache = this.cache;
      PlaybackDownloader playbackManager = this.playbackManager;
      androidx.compose.runtime.ax selectedIndex = this.selectedIndex;
      kotlinx.coroutines.E scope = this.scope;
      androidx.compose.runtime.ax isPlaying = this.isPlaying;
      Context context = this.context;
      // SettingsLambdas.playlistContent is the content argument just before the composer. The
      // nulls and false fill the remaining parameters.
      kotlin.reflect.x.i(new PlaylistScreenContent(scope, queueState, cache, playbackManager, selectedIndex, isPlaying,
          context), null, false, null, null, null, null, null, null, SettingsLambdas.playlistContent, composer,
          805306368, 510);
    }
    return Unit.INSTANCE;
  }

  /**
   * References are stored as given and none is checked for null here. A null surfaces only where
   * the content uses it.
   */
  public PlaylistLambda(kotlinx.coroutines.E scope, androidx.compose.runtime.az queueState,
      androidx.media3.datasource.cache.w cache, PlaybackDownloader playbackManager,
      androidx.compose.runtime.ax selectedIndex, androidx.compose.runtime.ax isPlaying, Context context) {
    this.scope = scope;
    this.queueState = queueState;
    this.cache = cache;
    this.playbackManager = playbackManager;
    this.selectedIndex = selectedIndex;
    this.isPlaying = isPlaying;
    this.context = context;
  }
}
