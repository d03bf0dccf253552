/*
 * Bundles no-argument actions on a CategoriesViewModel, chosen by the index given at construction.
 * Indexes 0 and 1 refresh, 2 reloads the selected category, and any other index loads more.
 */
package com.gardavel.music.ui.screens.categories;

import com.gardavel.music.models.CategoryItem;
import com.gardavel.music.viewmodels.CategoriesViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import timber.log.Timber;

public final class CategoriesLoadAction implements Function0 {

    public final int index;
    public final CategoriesViewModel viewModel;

    public CategoriesLoadAction(CategoriesViewModel categoriesViewModel, int i) {
        this.index = i;
        this.viewModel = categoriesViewModel;
    }


    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                this.viewModel.refresh();
                return Unit.INSTANCE;
            case 1:
                this.viewModel.refresh();
                return Unit.INSTANCE;
            case 2:
                CategoriesViewModel viewModel = this.viewModel;
                // When no category is selected, the action does nothing. Otherwise it reloads that
                // category's id at the page currently held in currentPage.
                CategoryItem categoryItem = viewModel.categoryState.selectedCategory.getValue();
                if (categoryItem != null) {
                    String key = categoryItem.getId();
                    // currentPage must hold a Number, or this cast throws ClassCastException.
                    int intValue = ((Number) viewModel.currentPage.getValue()).intValue();
                    viewModel.loadCategory(intValue, key);
                }
                return Unit.INSTANCE;
            default:
                // Any index other than 0 to 2 logs at debug level before asking for the next page.
                Timber.d("\u70b9\u51fb\u52a0\u8f7d\u66f4\u591a");
                this.viewModel.loadMore();
                return Unit.INSTANCE;
        }
    }
}
