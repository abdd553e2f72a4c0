package com.wellatec.myoperations.utility

object WorkCreationSettings {

    /**
     * The flow from which inline creation is started.
     */
    enum class InlineCreationSource {
        INLINE_CREATION_INITIATED_FROM_PLANNED_WORK_FLOW,
        INLINE_CREATION_INITIATED_FROM_MANUAL_DOC_FLOW
    }

    /**
     * One mutable value shared by the whole process.
     */
    var defaultSource = InlineCreationSource.INLINE_CREATION_INITIATED_FROM_MANUAL_DOC_FLOW
}
