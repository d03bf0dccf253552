package com.gardavel.music.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import okhttp3.OkHttpClient

/**
 * Kuwo song search (20 songs a page) and the hot search keywords. The loading work is done by
 * [SearchLoadJob], [SearchMoreLoadCoroutine] and [HotSearchLoadCoroutine].
 */
open class SearchViewModel : ViewModel() {
    val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .build()
    val json = Json { ignoreUnknownKeys = true; isLenient = true; coerceInputValues = true }

    private val loading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = loading.asStateFlow()
    val searchResults = MutableStateFlow<List<SongInfo>>(emptyList())
    val hasMore = MutableStateFlow(false)
    val hotSearchList = MutableStateFlow<List<String>>(emptyList())
    var currentPage = 0
    var totalPages = 0

    private var query = ""
    private var job: Job? = null

    fun setLoading(value: Boolean) {
        loading.value = value
    }

    /** Replaces the results with the first page for [query]. */
    fun search(query: String) {
        this.query = query
        job?.cancel()
        hasMore.value = false
        job = viewModelScope.launch { SearchLoadJob(this@SearchViewModel, query).invoke() }
    }

    /** Appends the next page of the current query (a call for another query is ignored). */
    fun loadMore(query: String = this.query) {
        if (query != this.query || loading.value || !hasMore.value) return
        job = viewModelScope.launch { SearchMoreLoadCoroutine(this@SearchViewModel) }
    }

    fun loadHotSearches() {
        viewModelScope.launch { HotSearchLoadCoroutine(this@SearchViewModel) }
    }

    fun encodeQuery(): String = URLEncoder.encode(query, "UTF-8")

    /** Keywords of a hot-search reply: a list of strings or of objects with a keyword. */
    fun parseHotSearches(root: JsonObject): List<String> =
        listOf("data", "hots", "list").firstNotNullOfOrNull { root[it] as? JsonArray }.orEmpty()
            .mapNotNull { element ->
                when (element) {
                    is JsonPrimitive -> element.contentOrNull
                    is JsonObject -> listOf("keyword", "key", "name")
                        .firstNotNullOfOrNull { (element[it] as? JsonPrimitive)?.contentOrNull }
                    else -> null
                }
            }
            .filter { it.isNotBlank() }

    /** Reads the songs of a search reply from the raw JSON tree when the typed model fails. */
    fun parseFallbackSongs(root: JsonElement): List<SongInfo> {
        val data = (root as? JsonObject)?.get("data") as? JsonObject
        val list = when (root) {
            is JsonArray -> root
            is JsonObject -> (root["abslist"] ?: root["list"] ?: data?.get("list")) as? JsonArray
            else -> null
        } ?: return emptyList()
        return list.mapNotNull { element ->
            val song = element as? JsonObject ?: return@mapNotNull null
            fun text(key: String) = (song[key] as? JsonPrimitive)?.contentOrNull.orEmpty()
            val id = text("MUSICRID")
            if (id.isEmpty()) return@mapNotNull null
            SongInfo(
                musicId = id,
                name = text("SONGNAME"),
                artist = text("ARTIST"),
                album = text("ALBUM"),
                duration = (song["DURATION"] as? JsonPrimitive)?.let { it.intOrNull ?: it.contentOrNull?.toIntOrNull() } ?: 0,
                coverPath = text("web_albumpic_short"),
            )
        }
    }
}
