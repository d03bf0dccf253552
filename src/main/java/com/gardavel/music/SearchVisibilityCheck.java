/*
 * A Function0 that reports whether the search bar should be visible for the current navigation
 * entry. It reads the back-stack State and the SearchBarState afresh on every invoke. Both kind
 * branches compute the same result, so kind never changes the answer.
 */
package com.gardavel.music;

import androidx.compose.runtime.State;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;

import com.gardavel.music.ui.component.SearchBarState;

public final class SearchVisibilityCheck implements kotlin.jvm.functions.Function0 {
    /**
     * Selects the switch branch in invoke(); 0 and every other value run identical checks.
     */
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
        switch (this.kind) {
            case 0: {
                SearchBarState searchBarState = this.topBar;
                NavBackStackEntry entry = (NavBackStackEntry) this.backStackEntry.getValue();
                boolean visible = false;
                // A null entry or destination leaves route null, and the result is then false. For
                // example, route "search/abc" gives false, while route "home" with getOnTopLevel()
                // false and getActive() true gives true.
                NavDestination destination = entry != null ? entry.getDestination() : null;
                String route = destination != null ? destination.getRoute() : null;
                // Visible only when a route exists, the "search/" check on it returns false, and
                // the bar is on a top-level page or active.
                if (route != null && !route.startsWith("search/") && (searchBarState.getOnTopLevel() || searchBarState.getActive())) {
                    visible = true;
                }
                return Boolean.valueOf(visible);
            }
            default: {
                SearchBarState searchBarState6 = this.topBar;
                NavBackStackEntry entry = (NavBackStackEntry) this.backStackEntry.getValue();
                boolean visible6 = false;
                NavDestination destination = entry != null ? entry.getDestination() : null;
                String route = destination != null ? destination.getRoute() : null;
                if (route != null && !route.startsWith("search/") && (searchBarState6.getOnTopLevel() || searchBarState6.getActive())) {
                    visible6 = true;
                }
                return Boolean.valueOf(visible6);
            }
        }
    }
}
