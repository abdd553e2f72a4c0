package com.wellatec.myoperations.data_editing

/** Whether edits of the data editing flow are still being processed. */
enum class PendingStatus {
    PENDING,
    ALL_PROCESSED
}
