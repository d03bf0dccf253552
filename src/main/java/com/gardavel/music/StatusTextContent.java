package com.gardavel.music;

import androidx.compose.material3.L4;
import androidx.compose.material3.j0;
import androidx.compose.runtime.az;
import androidx.compose.runtime.o;
import androidx.compose.runtime.p;

import com.gardavel.music.db.entities.AlbumEntity;
import com.gardavel.music.db.entities.PlaylistItem;
import com.gardavel.music.ui.screens.NavItem;

import java.util.List;

public final class StatusTextContent implements kotlin.jvm.functions.e {
    public final int kind;
    public final List items;
    public final az isLoading;
    public final az state;

    public StatusTextContent(List list, az isLoading1, az currentPlaylistState, int kind) {
        this.kind = kind;
        this.items = list;
        this.isLoading = isLoading1;
        this.state = currentPlaylistState;
    }

    /**
     * The change bits and C() decide whether to compose. When the bits equal 2 and C() is true,
     * Q() runs instead and nothing is drawn.
     */
    @Override
    public final Object invoke(Object composerArg, Object changed) {
        switch (this.kind) {
            case 0:
                o composer = (o) composerArg;
                if ((((Number) changed).intValue() & 11) != 2 || !((p) composer).C()) {
                    // Kept while loading, or when no item's route equals the current route. A null
                    // current route never matches.
                    int iconId = 2131099651;
                    if (!((Boolean) this.isLoading.getValue()).booleanValue()) {
                        List list = this.items;
                        int size = list.size();
                        for (int index = 0; index < size; index++) {
                            String route = ((NavItem) list.get(index)).route;
                            androidx.navigation.k entry = (androidx.navigation.k) this.state.getValue();
                            androidx.navigation.y destination = entry != null ? entry.g : null;
                            String currentRoute = destination != null ? destination.l_2 : null;
                            if (route.equals(currentRoute)) {
                                iconId = 2131099838;
                                // The first matching item wins.
                                break;
                            }
                        }
                    }
                    j0.a(androidx.compose.ui.res.b.a(iconId, composer, 0), null, null, 0L, composer, 56, 12);
                } else {
                    ((p) composer).Q();
                }
                break;
            case 1:
                o composer2 = (o) composerArg;
                if ((((Number) changed).intValue() & 11) != 2 || !((p) composer2).C()) {
                    // Each branch opens its own W() group with a distinct key and closes it with
                    // t(false). This keeps the loading and loaded text from sharing composition
                    // state.
                    if (((Boolean) this.isLoading.getValue()).booleanValue()) {
                        ((p) composer2).W(146927349);
                        // The count text is chosen by items.size(), which is passed both as the
                        // quantity and as the format argument.
                        String str = com.github.houbb.heaven.util.io.a.N(2131427333, this.items.size(), new Object[]{Integer.valueOf(this.items.size())}, (p) composer2);
                        L4.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (p) composer2, 0, 0, 131070);
                        ((p) composer2).t(false);
                    } else {
                        ((p) composer2).W(147042266);
                        // In this kind, state must hold a String. Kind 0 reads a navigation entry,
                        // and the default kind reads a PlaylistItem.
                        String str2 = (String) this.state.getValue();
                        L4.b(str2, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (p) composer2, 0, 0, 131070);
                        ((p) composer2).t(false);
                    }
                } else {
                    ((p) composer2).Q();
                }
                break;
            default:
                o composer3 = (o) composerArg;
                if ((((Number) changed).intValue() & 11) != 2 || !((p) composer3).C()) {
                    if (((Boolean) this.isLoading.getValue()).booleanValue()) {
                        ((p) composer3).W(674356016);
                        String str3 = com.github.houbb.heaven.util.io.a.N(2131427333, this.items.size(), new Object[]{Integer.valueOf(this.items.size())}, (p) composer3);
                        L4.b(str3, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (p) composer3, 0, 0, 131070);
                        ((p) composer3).t(false);
                    } else {
                        ((p) composer3).W(674479644);
                        PlaylistItem playlistItem = (PlaylistItem) this.state.getValue();
                        AlbumEntity albumEntity;
                        // A null playlist item, or one without an album, shows an empty string.
                        String title = (playlistItem == null || (albumEntity = playlistItem.getAlbum()) == null) ? null : albumEntity.getTitle();
                        String text = title != null ? title : "";
                        L4.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (p) composer3, 0, 0, 131070);
                        ((p) composer3).t(false);
                    }
                } else {
                    ((p) composer3).Q();
                }
                break;
        }
        return kotlin.z.a;
    }
}
