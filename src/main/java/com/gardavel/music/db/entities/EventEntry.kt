/*
 * Pairs a play event with its stored song: Room matches the event's songId to the song table's id,
 * leaving song null when no row matches.
 */
package com.gardavel.music.db.entities

import androidx.room.Embedded
import androidx.room.Relation

data class EventEntry(
    @Embedded val event: EventEntity,
    @Relation(parentColumn = "songId", entityColumn = "id", entity = PlaybackRecord::class)
    val song: Song?,
)
