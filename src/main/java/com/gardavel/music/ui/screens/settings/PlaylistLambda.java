/*
 * Composable content lambda that renders a Button. Its click handler is a PlaylistScreenContent
 * built from the same seven captured values, and its content is SettingsLambdas.playlistContent.
 * The constructor sets the captures once and invoke only reads them. Each recomposition therefore
 * hands the same MutableState holders to a new handler.
 */
package com.gardavel.music.ui.screens.settings;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import com.gardavel.music.playback.PlaybackDownloader;
import com.gardavel.music.ui.screens.playlist.PlaylistScreenContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlaylistLambda implements Function2 {
  /**
   * These references are fixed at construction. The three MutableState fields are shared holders,
   * so the click handler sees writes made through them.
   */
  public final kotlinx.coroutines.CoroutineScope scope;
  public final androidx.compose.runtime.MutableState queueState;
  public final androidx.media3.datasource.cache.Cache cache;
  public final PlaybackDownloader playbackManager;
  public final androidx.compose.runtime.MutableState selectedIndex;
  public final androidx.compose.runtime.MutableState isPlaying;
  public final Context context;

  @Override
  public final Object invoke(Object p1, Object p2) {
    Composer composer = (Composer) p1;
    ComposerImpl composerImpl;
    // Skip when the inputs are unchanged
    if ((((Number) p2).intValue() & 0xB) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
      composerImpl.skipToGroupEnd();
    } else {
      // Fields are copied to locals and then passed in the same order as this class's constructor
      // takes them.
      androidx.compose.runtime.MutableState queueState = this.queueState;
      androidx.media3.datasource.cache.Cache cache = this.cache;
      PlaybackDownloader playbackManager = this.playbackManager;
      androidx.compose.runtime.MutableState selectedIndex = this.selectedIndex;
      kotlinx.coroutines.CoroutineScope scope = this.scope;
      androidx.compose.runtime.MutableState isPlaying = this.isPlaying;
      Context context = this.context;
      // The default mask 510 sets bits 1 to 8. Only onClick and content are supplied, and every
      // other Button parameter keeps its default.
      androidx.compose.material3.ButtonKt.Button(new PlaylistScreenContent(scope, queueState, cache, playbackManager, selectedIndex, isPlaying,
          context), null, false, null, null, null, null, null, null, SettingsLambdas.playlistContent, composer,
          805306368, 510);
    }
    return Unit.INSTANCE;
  }

  public PlaylistLambda(kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState queueState,
      androidx.media3.datasource.cache.Cache cache, PlaybackDownloader playbackManager,
      androidx.compose.runtime.MutableState selectedIndex, androidx.compose.runtime.MutableState isPlaying, Context context) {
    this.scope = scope;
    this.queueState = queueState;
    this.cache = cache;
    this.playbackManager = playbackManager;
    this.selectedIndex = selectedIndex;
    this.isPlaying = isPlaying;
    this.context = context;
  }
}
