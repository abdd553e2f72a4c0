/*
 * Implements DispatcherSource by returning the kotlinx.coroutines Dispatchers.Main, Default and IO
 * on each read, so every call gets the shared global dispatchers.
 */
package com.wellatec.myoperations.utility

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

internal class DefaultDispatchers : DispatcherSource {
    override val main: MainCoroutineDispatcher
        get() = Dispatchers.Main

    override val default: CoroutineDispatcher
        get() = Dispatchers.Default

    override val io: CoroutineDispatcher
        get() = Dispatchers.IO
}
