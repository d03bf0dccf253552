@file:JvmName("ComposeJava")

package com.gardavel.music.ui.compat

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ColorScheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp

/** Compose calls whose JVM names Java can't reach, for the Java lambda classes. */
fun onPrimaryContainer(colorScheme: ColorScheme): Long = colorScheme.onPrimaryContainer.value.toLong()

fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

fun tint(color: Long): ColorFilter = ColorFilter.tint(Color(color.toULong()))
