/*
 * Writes one song into the database through a MusicDao passed in at call time. It stores a
 * playback record with the song's id, title, parsed duration, cover URL and thumbnail. When the
 * song has an album id, it also stores the album and a link between song and album. Both index
 * branches do identical work.
 */
package com.gardavel.music.ui.screens.kuwo;

import com.gardavel.music.db.MusicDao;
import com.gardavel.music.db.entities.AlbumEntity;
import com.gardavel.music.db.entities.ArtistSongLink;
import com.gardavel.music.db.entities.PlaybackRecord;
import com.gardavel.music.models.Song;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class KuwoSongSaveAction implements Function1 {

    public final int index;
    public final Song song;
    public final String coverUrl;

    public KuwoSongSaveAction(Song song, String str, int i) {
        this.index = i;
        this.song = song;
        this.coverUrl = str;
    }

    @Override
    public final Object invoke(Object obj) {
        MusicDao musicDao = (MusicDao) obj;
        switch (this.index) {
            case 0:
                String id = this.song.getId();
                String title = this.song.getTitle();
                // toIntOrNull gives null for non-numeric text, which becomes 0 below. For example,
                // "215" is stored as 215 and "3:35" as 0.
                Integer duration = StringsKt.toIntOrNull(this.song.getDuration());
                musicDao.insertRecord(new PlaybackRecord(id, title, duration != null ? duration.intValue() : 0, this.coverUrl, null, this.song.getThumbnail(), false, 0L, null));
                // An empty album id skips both the album row and the link, so only the record is
                // written.
                if (this.song.getAlbumId().length() > 0) {
                    musicDao.insertAlbum(new AlbumEntity(this.song.getAlbumId(), this.song.getAlbumName(), null, null, null));
                    // Pairs the song id with the album id, written after the album row and through
                    // musicDao.database rather than the DAO itself.
                    musicDao.database.insertLink(new ArtistSongLink(this.song.getId(), this.song.getAlbumId(), 0));
                }
                return Unit.INSTANCE;
            default:
                String id2 = this.song.getId();
                String title2 = this.song.getTitle();
                Integer duration2 = StringsKt.toIntOrNull(this.song.getDuration());
                musicDao.insertRecord(new PlaybackRecord(id2, title2, duration2 != null ? duration2.intValue() : 0, this.coverUrl, null, this.song.getThumbnail(), false, 0L, null));
                if (this.song.getAlbumId().length() > 0) {
                    musicDao.insertAlbum(new AlbumEntity(this.song.getAlbumId(), this.song.getAlbumName(), null, null, null));
                    musicDao.database.insertLink(new ArtistSongLink(this.song.getId(), this.song.getAlbumId(), 0));
                }
                return Unit.INSTANCE;
        }
    }
}
