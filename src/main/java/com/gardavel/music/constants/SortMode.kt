package com.gardavel.music.constants

/** Orders of the local-music page; ArtistSortLabel gives each its label. */
enum class SortMode { CREATE_DATE, NAME, SONG_COUNT }
