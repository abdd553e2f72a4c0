/*
 * Holds one queued field operation: its links, local id, org, creation time and a mutable
 * syncAttempts counter.
 */
package app.model

import org.joda.time.DateTime

class PendingFieldOperation(
        @JvmField val guid: String,
        @JvmField val fieldOperationLink: String,
        @JvmField val processingLink: String,
        @JvmField var syncAttempts: Int,
        @JvmField val creationDate: DateTime,
        @JvmField val localFieldOperationId: String,
        @JvmField val orgId: String)
