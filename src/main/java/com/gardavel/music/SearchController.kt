package com.gardavel.music

import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.navigation.NavController

/**
 * State of the search bar's page: submitting a query opens its result page ("search/{query}"),
 * and [onlineSheetQuery] is the query the online search sheet shows (null while it is closed).
 */
class SearchController(private val navController: NavController) {
    var onlineSheetQuery by mutableStateOf<String?>(null)
        private set

    fun openOnlineSheet(query: String) {
        onlineSheetQuery = query
    }

    fun closeOnlineSheet() {
        onlineSheetQuery = null
    }

    fun submit(query: String) {
        if (query.isBlank()) return
        closeOnlineSheet()
        navController.navigate("search/" + Uri.encode(query))
    }
}
