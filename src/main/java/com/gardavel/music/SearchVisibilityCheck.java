package com.gardavel.music;

import androidx.compose.runtime.State;

import com.gardavel.music.ui.component.SearchBarState;

public final class SearchVisibilityCheck implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final SearchBarState topBar;
    public final State backStackEntry;

    public SearchVisibilityCheck(SearchBarState searchBarState, State navBackStackEntry1, int kind) {
        this.kind = kind;
        this.topBar = searchBarState;
        this.backStackEntry = navBackStackEntry1;
    }

    @Override
    public final Object invoke() {
        // Every kind other than 0 takes the default branch, and both branches currently compute
        // the same result.
        switch (this.kind) {
            case 0: {
                SearchBarState searchBarState = this.topBar;
                State navBackStackEntry1 = this.backStackEntry;
                androidx.navigation.NavBackStackEntry entry = (androidx.navigation.NavBackStackEntry) navBackStackEntry1.getValue();
                boolean visible = false;
                // A missing entry or destination leaves the route null, which always yields false.
                androidx.navigation.NavDestination destination = entry != null ? entry.getDestination() : null;
                String route = destination != null ? destination.getRoute() : null;
                // Visible only when a route exists, the "search/" check on it returns false, and
                // the bar reports j() or k().
                if (route != null && !kotlin.text.StringsKt.startsWith(route, "search/", false) && (searchBarState.j() || searchBarState.k())) {
                    visible = true;
                }
                return Boolean.valueOf(visible);
            }
            default: {
                SearchBarState searchBarState6 = this.topBar;
                State navBackStackEntry6 = this.backStackEntry;
                androidx.navigation.NavBackStackEntry entry6 = (androidx.navigation.NavBackStackEntry) navBackStackEntry6.getValue();
                boolean visible6 = false;
                androidx.navigation.NavDestination destination6 = entry6 != null ? entry6.getDestination() : null;
                String route2 = destination6 != null ? destination6.getRoute() : null;
                if (route2 != null && !kotlin.text.StringsKt.startsWith(route2, "search/", false) && (searchBarState6.j() || searchBarState6.k())) {
                    visible6 = true;
                }
                return Boolean.valueOf(visible6);
            }
        }
    }
}
