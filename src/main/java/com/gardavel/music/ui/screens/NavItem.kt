package com.gardavel.music.ui.screens

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** A destination listed on the home page. */
class NavItem(
    @JvmField val route: String,
    @StringRes val title: Int,
    @DrawableRes val icon: Int,
)
