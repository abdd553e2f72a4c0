package app.model2

import org.joda.time.DateTime

/**
 * Mutable record with non-null defaults; createdAt defaults to construction time.
 */
class SyncRecord : BaseRecord() {
    var count: Int = 0
    var label: String = ""
    var createdAt: DateTime = DateTime()
    var notes: String = ""
}
