/*
 * Constant integer ids for library string resources such as drawer, sheet, menu, selection and
 * progress labels. Callers refer to them by field name.
 */
package com.valentinilk.shimmer;

public final class R$string {

    public static final int close_drawer = 2131492925;
    public static final int close_sheet = 2131492926;
    public static final int default_error_message = 2131492939;
    public static final int default_popup_window_title = 2131492942;
    public static final int dropdown_menu = 2131492953;
    public static final int in_progress = 2131493028;
    public static final int indeterminate = 2131493029;
    public static final int navigation_menu = 2131493122;
    public static final int not_selected = 2131493128;
    public static final int selected = 2131493190;
    public static final int tab = 2131493224;
    /**
     * Only the id lives here; the text of this string and any format placeholders live in the
     * resources.
     */
    public static final int template_percent = 2131493225;
}
