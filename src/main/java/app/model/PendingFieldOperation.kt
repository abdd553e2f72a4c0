package app.model

import org.joda.time.DateTime

/**
 * syncAttempts is the only mutable field; everything else is fixed at creation.
 */
class PendingFieldOperation(
        val guid: String,
        val fieldOperationLink: String,
        val processingLink: String,
        var syncAttempts: Int,
        val creationDate: DateTime,
        val localFieldOperationId: String,
        val orgId: String)
