/*
 * Composable lambda bodies for a status area, chosen by kind. Kind 0 draws an icon that depends on
 * whether any item's route matches the current back-stack route. Kind 1 shows a song-count plural
 * or a string from state, and any other kind shows the count or the current playlist item's album
 * title. The State fields are read during composition, so the content follows their changes on
 * recomposition. What state must hold depends on kind: a NavBackStackEntry, a String or a
 * PlaylistItem, in that order.
 */
package com.gardavel.music;

import com.gardavel.music.ui.compat.TextKt;
import com.gardavel.music.ui.compat.IconKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.PainterResources_androidKt;

import com.gardavel.music.db.entities.AlbumEntity;
import com.gardavel.music.db.entities.PlaylistItem;
import com.gardavel.music.ui.screens.NavItem;

import java.util.List;

public final class StatusTextContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    /**
     * Read as a list of NavItem only in kind 0; the other kinds use only its size.
     */
    public final List items;
    /**
     * Holds a Boolean. While it is true, kind 0 skips the route search and keeps the default icon.
     */
    public final State isLoading;
    public final State state;

    public StatusTextContent(List list, State isLoading1, State currentPlaylistState, int kind) {
        this.kind = kind;
        this.items = list;
        this.isLoading = isLoading1;
        this.state = currentPlaylistState;
    }

    /**
     * The change bits and getSkipping() decide whether to compose. When the bits equal 2 and
     * getSkipping() is true, skipToGroupEnd() runs instead and nothing is drawn.
     */
    @Override
    public final Object invoke(Object composerArg, Object changed) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 11) != 2 || !composer.getSkipping()) {
                    // Default icon, used while loading or when no route matches; the first match
                    // replaces it with the second resource id.
                    int iconId = 2131099651;
                    if (!((Boolean) this.isLoading.getValue()).booleanValue()) {
                        List list = this.items;
                        int size = list.size();
                        // The current route is read again on every pass, and the loop stops at the
                        // first match. An empty list keeps the default icon.
                        for (int index = 0; index < size; index++) {
                            String route = ((NavItem) list.get(index)).route;
                            androidx.navigation.NavBackStackEntry entry = (androidx.navigation.NavBackStackEntry) this.state.getValue();
                            androidx.navigation.NavDestination destination = entry != null ? entry.getDestination() : null;
                            String currentRoute = destination != null ? destination.getRoute() : null;
                            if (route.equals(currentRoute)) {
                                iconId = 2131099838;
                                break;
                            }
                        }
                    }
                    // The last two ints are the changed and default bit masks that Compose passes
                    // to Icon.
                    IconKt.Icon(PainterResources_androidKt.painterResource(iconId, composer, 0), null, null, 0L, composer, 56, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 1:
                Composer composer2 = (Composer) composerArg;
                if ((((Number) changed).intValue() & 11) != 2 || !composer2.getSkipping()) {
                    // Each branch opens its own replace group with a distinct key and closes it.
                    // This keeps the loading and loaded text from sharing composition
                    // state.
                    if (((Boolean) this.isLoading.getValue()).booleanValue()) {
                        composer2.startReplaceGroup(146927349);
                        // The count serves both as the plural quantity and as the format argument,
                        // so 3 items select the form for 3 and insert 3.
                        String str = androidx.compose.ui.res.StringResources_androidKt.pluralStringResource(R.plurals.n_song, this.items.size(), new Object[]{Integer.valueOf(this.items.size())}, composer2, 0);
                        // 131070 is 0x1FFFE: every bit except the one for the text is set, so Text
                        // uses defaults for all the other parameters.
                        TextKt.Text(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                        composer2.endReplaceGroup();
                    } else {
                        composer2.startReplaceGroup(147042266);
                        // For kind 1, state must hold a String; any other type throws
                        // ClassCastException.
                        String str2 = (String) this.state.getValue();
                        TextKt.Text(str2, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                        composer2.endReplaceGroup();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                break;
            default:
                Composer composer3 = (Composer) composerArg;
                if ((((Number) changed).intValue() & 11) != 2 || !composer3.getSkipping()) {
                    if (((Boolean) this.isLoading.getValue()).booleanValue()) {
                        composer3.startReplaceGroup(674356016);
                        String str3 = androidx.compose.ui.res.StringResources_androidKt.pluralStringResource(R.plurals.n_song, this.items.size(), new Object[]{Integer.valueOf(this.items.size())}, composer3, 0);
                        TextKt.Text(str3, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 131070);
                        composer3.endReplaceGroup();
                    } else {
                        composer3.startReplaceGroup(674479644);
                        PlaylistItem playlistItem = (PlaylistItem) this.state.getValue();
                        AlbumEntity albumEntity;
                        // A missing playlist item, album or title falls back to an empty string,
                        // not null.
                        String title = (playlistItem == null || (albumEntity = playlistItem.getAlbum()) == null) ? null : albumEntity.getTitle();
                        String text = title != null ? title : "";
                        TextKt.Text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 131070);
                        composer3.endReplaceGroup();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
