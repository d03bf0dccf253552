package com.gardavel.music.ui.menu

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import com.gardavel.music.R

/** Icon content of a grid menu item, turned by the angle held in [rotation]. */
class GridMenuItemIcon(
    @JvmField val rotation: State<*>,
    @JvmField val variant: Int,
) : Function3<BoxScope, Composer, Number, Unit> {

    // The cast throws ClassCastException unless rotation.value is a Number. It is read on every
    // draw, so each draw uses the current angle.
    private val content: @Composable BoxScope.() -> Unit = {
        Icon(
            painterResource(R.drawable.ic_expand),
            null,
            Modifier.graphicsLayer(rotationZ = (rotation.value as Number).toFloat())
        )
    }

    override fun invoke(scope: BoxScope, composer: Composer, changed: Number) {
        // Any variant other than 0, negative values included, takes the second branch.
        when (variant) {
            0 -> (content as ComposableLambda)(scope, composer, changed.toInt())
            else -> (content as ComposableLambda)(scope, composer, changed.toInt())
        }
    }
}
