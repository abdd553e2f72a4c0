/*
 * Stores a loaded flag and an error flag in an immutable pair; didLoad and didError read them
 * back.
 */
package com.wellatec.myoperations.data.pojo

import androidx.core.util.Pair as Pair2

class LoadedWithError(loaded: Boolean, withError: Boolean) {
    private val loadedWithError: Pair2<Boolean, Boolean>

    fun didLoad(): Boolean {
        return loadedWithError.first!!
    }

    fun didError(): Boolean {
        return loadedWithError.second!!
    }

    init {
        loadedWithError = Pair2(loaded, withError)
    }
}
