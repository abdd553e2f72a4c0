package com.wellatec.myoperations.utility

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Passes on only the first value emitted by [source]; later values are ignored.
 */
class SingleEventLiveData<X>(source: LiveData<X>) : MediatorLiveData<X>() {

    /**
     * Whether the first value is still to be delivered.
     */
    private var pending = true

    init {
        // The source stays attached after the first value; later values only hit the flag check.
        addSource(source) { modelState ->
            if (pending) {
                pending = false
                value = modelState
            }
        }
    }
}
