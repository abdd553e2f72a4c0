/*
 * Stand-in for the coalescing orchestrator of the Okta auth-foundation library (com.okta.kotlin,
 * not served).
 */
package com.okta.authfoundation.util

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs [factory] for callers one at a time; a result that [keepDataInMemory] accepts is kept and
 * returned to every later caller without running [factory] again.
 */
class CoalescingOrchestrator<T>(
    private val factory: suspend () -> T,
    private val keepDataInMemory: (T) -> Boolean,
) {
  private val mutex = Mutex()
  private var kept: T? = null

  suspend fun get(): T =
      mutex.withLock { kept ?: factory().also { if (keepDataInMemory(it)) kept = it } }
}
