package com.wellatec.myoperations.data_editing

/** Processing state of one edited field operation on the server. */
enum class ProcessState {
    PENDING,
    PROCESSED
}
