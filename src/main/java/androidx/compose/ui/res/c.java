package androidx.compose.ui.res;

import androidx.collection.v;

/**
 * Single final field, created with the instance and never reassigned.
 */
public final class c {
    public final v a = new v();
}
