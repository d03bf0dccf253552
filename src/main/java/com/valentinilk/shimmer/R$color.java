/*
 * Integer resource ids for two vector tint colors, kept as constants.
 */
package com.valentinilk.shimmer;

public final class R$color {

    public static final int vector_tint_color = 2130968586;

    public static final int vector_tint_theme_color = 2130968587;
}
