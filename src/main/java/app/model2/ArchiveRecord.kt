/*
 * Mutable record; @JvmField exposes plain fields, and createdAt defaults to construction time.
 */
package app.model2

import org.joda.time.DateTime

class ArchiveRecord : BaseRecord() {
    @JvmField var count: Int = 0
    @JvmField var label: String = ""
    @JvmField var createdAt: DateTime = DateTime()
    @JvmField var notes: String = ""
}
