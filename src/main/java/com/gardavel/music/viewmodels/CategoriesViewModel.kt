package com.gardavel.music.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gardavel.music.models.CategoryGroup
import com.gardavel.music.models.CategoryItem
import com.gardavel.music.models.CategoryPlaylist
import com.gardavel.music.network.CategoryApiService
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The category tags and the playlists of the selected category, loaded page by page.
 */
class CategoriesViewModel : ViewModel() {

    class CategoryState {
        @JvmField val categories = MutableStateFlow<List<CategoryGroup>>(emptyList())
        @JvmField val selectedCategory = MutableStateFlow<CategoryItem?>(null)
        @JvmField val playlists = MutableStateFlow<List<CategoryPlaylist>>(emptyList())
        @JvmField val isLoading = MutableStateFlow(false)
        @JvmField val error = MutableStateFlow<String?>(null)
        @JvmField val hasMore = MutableStateFlow(false)
    }

    @JvmField val categoryState = CategoryState()

    /** The page last requested for the selected category (the first page is 1). */
    @JvmField val currentPage = MutableStateFlow(1)

    private var categoriesJob: Job? = null
    private var playlistsJob: Job? = null

    init {
        loadCategories()
    }

    private fun loadCategories() {
        categoriesJob?.cancel()
        categoriesJob = viewModelScope.launch {
            val result = CategoryApiService.getCategories()
            // A load that a newer one replaced reports nothing (its result holds the cancellation).
            ensureActive()
            result
                .onSuccess { categoryState.categories.value = it.data }
                .onFailure { categoryState.error.value = "加载失败: ${it.message}" }
        }
    }

    /** Reloads the tags and the first page of the selected category. */
    fun refresh() {
        categoryState.error.value = null
        loadCategories()
        categoryState.selectedCategory.value?.let { loadCategory(1, it.id) }
    }

    /** Loads [page] of the category; page 1 replaces the list, later pages append to it. */
    fun loadCategory(page: Int, categoryId: String) {
        playlistsJob?.cancel()
        currentPage.value = page
        categoryState.isLoading.value = true
        categoryState.error.value = null
        if (page <= 1) categoryState.playlists.value = emptyList()
        playlistsJob = viewModelScope.launch {
            val result = CategoryApiService.getCategoryPlaylists(categoryId, page, PAGE_SIZE)
            ensureActive()
            result
                .onSuccess {
                    val items = it.data.child
                    categoryState.playlists.value = if (page <= 1) items else categoryState.playlists.value + items
                    categoryState.hasMore.value = items.size >= PAGE_SIZE
                }
                .onFailure { categoryState.error.value = "加载失败: ${it.message}" }
            categoryState.isLoading.value = false
        }
    }

    /** Loads the page after the current one, unless a load runs, failed or the list has ended. */
    fun loadMore() {
        val category = categoryState.selectedCategory.value ?: return
        if (categoryState.isLoading.value || categoryState.error.value != null || !categoryState.hasMore.value) return
        loadCategory(currentPage.value + 1, category.id)
    }

    companion object {
        const val PAGE_SIZE = 30
    }
}
