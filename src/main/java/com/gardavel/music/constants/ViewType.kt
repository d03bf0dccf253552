package com.gardavel.music.constants

/** How the local-music page lays out its songs. */
enum class ViewType {
    LIST, GRID;

    fun next(): ViewType = entries[(ordinal + 1) % entries.size]
}
