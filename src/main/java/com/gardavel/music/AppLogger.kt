package com.gardavel.music

import timber.log.Timber

/**
 * The app's log front: callers use it both as `AppLogger.info(..)` and `AppLogger.Companion.info(..)`.
 */
class AppLogger {
    companion object {
        fun info(message: String) = Timber.i(message)

        fun warn(message: String) = Timber.w(message)

        fun error(throwable: Throwable, message: String) = Timber.e(throwable, message)
    }
}
