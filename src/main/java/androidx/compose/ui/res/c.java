/*
 * Holds one int-keyed mutable object map, created empty together with the holder.
 */
package androidx.compose.ui.res;

import androidx.collection.MutableIntObjectMap;

public final class c {
    public final MutableIntObjectMap a = new MutableIntObjectMap();
}
