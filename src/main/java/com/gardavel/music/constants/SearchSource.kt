package com.gardavel.music.constants

/** Where the search bar looks for songs. */
enum class SearchSource { KUWO, LOCAL }
