/*
 * Room row of the playlist table; a new one gets a random id and the current time unless they are
 * given.
 */
package com.gardavel.music.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

@Entity(tableName = "playlist")
data class PlaylistEntity(
    @PrimaryKey val id: String = generatePlaylistId(),
    val name: String,
    val createdAt: Long = System.currentTimeMillis(),
) {
    companion object {
        /**
         * "LP" plus the UUID's 32 hex digits without dashes gives a 34-character id.
         */
        fun generatePlaylistId(): String = "LP" + UUID.randomUUID().toString().replace("-", "")
    }
}
