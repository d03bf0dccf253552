@file:JvmName("IconKt")

package com.gardavel.music.ui.compat

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/**
 * material3's Icon under a JVM name that Java can call: the Java lambda classes pass the colour as
 * the packed value of a Color.
 */
@Composable
fun Icon(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Long = LocalContentColor.current.value.toLong(),
) = androidx.compose.material3.Icon(painter, contentDescription, modifier, Color(tint.toULong()))
