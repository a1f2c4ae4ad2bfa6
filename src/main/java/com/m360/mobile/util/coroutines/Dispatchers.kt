/*
 * Re-exports the kotlinx IO and Main dispatchers; Main is looked up again on every read.
 */
package com.m360.mobile.util.coroutines

import kotlinx.coroutines.CoroutineDispatcher

object Dispatchers {
    val IO: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO
    val Main: CoroutineDispatcher get() = kotlinx.coroutines.Dispatchers.Main
}
