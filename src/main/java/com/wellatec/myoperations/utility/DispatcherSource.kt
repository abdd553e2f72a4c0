package com.wellatec.myoperations.utility

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * This class serves as a source to get coroutine [Dispatchers] from.
 * Use this to inject a custom thread pool for coroutine work.
 */
interface DispatcherSource {

    /**
     * A coroutine dispatcher that is confined to the Main thread
     * operating with UI.
     */
    val main: MainCoroutineDispatcher

    /**
     * The default coroutine dispatcher, used when no others is specified.
     */
    val default: CoroutineDispatcher

    /**
     * A coroutine dispatcher optimized for IO-intensive work
     * (based on [default]).
     */
    val io: CoroutineDispatcher

    fun main(): MainCoroutineDispatcher = main
    fun default(): CoroutineDispatcher = default
    fun io(): CoroutineDispatcher = io
    fun mainDispatcher(): MainCoroutineDispatcher = main
    fun defaultDispatcher(): CoroutineDispatcher = default
    fun ioDispatcher(): CoroutineDispatcher = io

    /** The dispatcher for filter and database work, under the names Java callers use. */
    val dispatcher: CoroutineDispatcher get() = io
    fun background(): CoroutineDispatcher = io
    fun dispatcher(): CoroutineDispatcher = io
}
