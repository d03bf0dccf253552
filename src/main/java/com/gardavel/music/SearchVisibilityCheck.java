package com.gardavel.music;

import androidx.compose.runtime.az;

import com.gardavel.music.ui.component.SearchBarState;

public final class SearchVisibilityCheck implements kotlin.jvm.functions.a {
    public final int kind;
    public final SearchBarState topBar;
    public final az backStackEntry;

    public SearchVisibilityCheck(SearchBarState searchBarState, az navBackStackEntry1, int kind) {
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
                az navBackStackEntry1 = this.backStackEntry;
                androidx.navigation.k entry = (androidx.navigation.k) navBackStackEntry1.getValue();
                boolean visible = false;
                // A missing entry or destination leaves the route null, which always yields false.
                androidx.navigation.y destination = entry != null ? entry.g : null;
                String route = destination != null ? destination.l_2 : null;
                // Visible only when a route exists, the "search/" check on it returns false, and
                // the bar reports j() or k().
                if (route != null && !kotlin.text.q.Z(route, "search/", false) && (searchBarState.j() || searchBarState.k())) {
                    visible = true;
                }
                return Boolean.valueOf(visible);
            }
            default: {
                SearchBarState searchBarState6 = this.topBar;
                az navBackStackEntry6 = this.backStackEntry;
                androidx.navigation.k entry6 = (androidx.navigation.k) navBackStackEntry6.getValue();
                boolean visible6 = false;
                androidx.navigation.y destination6 = entry6 != null ? entry6.g : null;
                String route2 = destination6 != null ? destination6.l_2 : null;
                if (route2 != null && !kotlin.text.q.Z(route2, "search/", false) && (searchBarState6.j() || searchBarState6.k())) {
                    visible6 = true;
                }
                return Boolean.valueOf(visible6);
            }
        }
    }
}
