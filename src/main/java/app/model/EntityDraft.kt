/*
 * Mutable draft of an entity being edited. name must be set before it is read, or an exception is
 * thrown.
 */
package app.model

import org.joda.time.DateTime

class EntityDraft {

    @JvmField
    var id: String? = null

    lateinit var name: String

    @JvmField
    var description = ""

    @JvmField
    var serverId: String? = null

    @JvmField
    var modifiedTime: DateTime? = null

    @JvmField
    var archived = false
}
