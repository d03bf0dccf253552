package com.gardavel.music.viewmodels

import java.net.URLEncoder

/** Gives the keyword as it is spliced into the search URLs. */
class SearchRequestBlock(private val keyword: String) : () -> String {
    override fun invoke(): String = URLEncoder.encode(keyword, "UTF-8")
}
