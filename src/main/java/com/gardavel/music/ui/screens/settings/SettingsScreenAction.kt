/*
 * A zero-argument function object that, when invoked, takes one of three branches chosen by
 * ChunkDecoder.indexOf(this), decodes a message and a link from one shared short table, and opens
 * the link. Each branch gets its target from SettingsIntentUtils.ownerOf(this), rejects a null
 * target with the decoded message, and only then passes the link to UriHandler.openUri.
 */
package com.gardavel.music.ui.screens.settings

import androidx.compose.ui.platform.UriHandler
import com.gardavel.music.network.ChunkDecoder

/**
 * invoke never reads owner or index itself; it passes only this to indexOf and ownerOf.
 */
class SettingsScreenAction(@JvmField val owner: UriHandler, @JvmField val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Each branch decodes a message and a target from the encoded table, checks the owner and hands it the target.
        when (ChunkDecoder.indexOf(this)) {
            // Each branch takes a message slice directly followed by its link slice. Here that is
            // entries 104–114 and then 115–155, which ends at the table's last entry.
            0 -> {
                val message = SettingsStringUtils.decodeShorts(shorts(), 104, 11, 2960)
                val target = SettingsIntentUtils.ownerOf(this)
                // This check runs before openLink, so a null target throws with the decoded
                // message and no URI is opened.
                checkValue(target, message)
                val link = SettingsCipherUtils.decodeShorts(shorts(), 115, 41, 569)
                openLink(target, link)
            }
            1 -> {
                // Message entries 52–62 are followed by link entries 63–103.
                val message = ChunkDecoder.decode(shorts(), 52, 11, 668)
                val target = SettingsIntentUtils.ownerOf(this)
                checkValue(target, message)
                val link = SettingsIntentUtils.decodeShorts(shorts(), 63, 41, 684)
                openLink(target, link)
            }
            else -> {
                // The fallback covers every other index, with message entries 0–10 followed by
                // link entries 11–51.
                val message = ChunkDecoder.decode(shorts(), 0, 11, 777)
                val target = SettingsIntentUtils.ownerOf(this)
                checkValue(target, message)
                val link = SettingsIntentUtils.decodeShorts(shorts(), 11, 41, 1696)
                openLink(target, link)
            }
        }
        return unit()
    }

    companion object {
        // Encoded texts; each decode call reads one slice (offset, length, key).
        private val encodedText = shortArrayOf(
            813, 892, 891, 864, 833, 872, 871, 877, 869, 876, 891, 1736, 1748, 1748,
            1744, 1690, 1679, 1679, 1729, 1744, 1737, 1678, 1687, 1729, 1678, 1737, 1742, 1739, 1679, 1744, 1744, 1741,
            1749, 1747, 1737, 1731, 1679, 1751, 1733, 1730, 1747, 1679, 1783, 1733, 1763, 1736, 1729, 1748, 1678, 1744,
            1736, 1744, 696, 745, 750, 757, 724, 765, 754, 760, 752, 761, 750, 708, 728, 728, 732, 662, 643, 643, 717,
            732, 709, 642, 667, 717, 642, 709, 706, 711, 643, 732, 732, 705, 729, 735, 709, 719, 643, 731, 713, 718,
            735, 643, 766, 713, 731, 717, 734, 712, 642, 732, 708, 732, 2996, 3045, 3042, 3065, 3032, 3057, 3070, 3060,
            3068, 3061, 3042, 593, 589, 589, 585, 515, 534, 534, 600, 585, 592, 535, 526, 600, 535, 592, 599, 594, 534,
            585, 585, 596, 588, 586, 592, 602, 534, 590, 604, 603, 586, 534, 622, 604, 634, 593, 600, 589, 535, 585,
            593, 585
        )

        /**
         * A target that is not a UriHandler, or a value that is not a String, throws ClassCastException
         * here.
         */
        @JvmStatic
        fun openLink(target: Any?, value: Any?) {
            (target as UriHandler).openUri(value as String)
        }

        @JvmStatic
        fun unit(): Unit = Unit

        /**
         * A non-String value throws ClassCastException before checkNotNull is reached.
         */
        @JvmStatic
        fun checkValue(target: Any?, value: Any?) {
            // Intrinsics.checkNotNull throws NullPointerException, using the cast string as its
            // message.
            kotlin.jvm.internal.Intrinsics.checkNotNull(target, value as String)
        }

        /**
         * Each call returns the same array, not a copy, so every decode reads shared data.
         */
        @JvmStatic
        fun shorts(): ShortArray = encodedText
    }
}
