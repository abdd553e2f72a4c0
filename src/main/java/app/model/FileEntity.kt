/*
 * Room entity for the "files" table that stores one API file record per organisation. The API
 * model's fields are copied into flat, mutable columns. Room builds rows through the no-argument
 * constructor and then sets the fields. The second constructor converts a generated API File for a
 * given org. Equality and hashing cover every column, so two instances match only when the whole
 * stored row would match, not just its key.
 */
package app.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.wellatec.api.axiom.generated.v3.File
import org.joda.time.DateTime

/**
 * Rows are unique per (id, orgId) pair, so the same file id can appear once under each
 * organisation.
 */
@Entity(tableName = "files",
        primaryKeys = ["id", "orgId"])
class FileEntity {
    @JvmField var id: String = ""

    /**
     * The composite key starts with id, so its index does not serve lookups that filter by orgId
     * alone; this separate index does.
     */
    @ColumnInfo(index = true)
    var orgId: String = ""

    /** Archived state */
    var archived: Boolean = false

    /** Created time */
    var createdTime: DateTime = DateTime.now()

    /** Modified time */
    var modifiedTime: DateTime = DateTime.now()

    /** Whether processing of this file is delayed */
    var delayProcessing: Boolean = false

    /** Format of the file */
    var format: String? = null

    /** Manufacturer of the file */
    var manufacturer: String? = null

    /** Name of the data file */
    var name: String? = null

    /** Native size of the file */
    var nativeSize: Long? = null

    var isNew: Boolean = false

    /** Whether this file is shared */
    var shared: Boolean = false

    /** Source of the file */
    var source: String? = null

    /** Status of the file */
    var status: String? = null

    /** Whether a transfer of this file is pending */
    var transferPending: Boolean = false

    /** Type of the file */
    var type: String? = null

    /** Share via which this file is visible to the user */
    var visibleViaShare: String? = null

    /**
     * Leaves id and orgId empty and sets both timestamps to the moment of construction until Room
     * or the caller overwrites them.
     */
    constructor()

    constructor(orgId: String, file: File) {
        this.orgId = orgId
        this.id = file.id
        this.archived = file.isArchived
        this.createdTime = file.createdTime
        // Falls back to createdTime when the API gives no modified time. For example, a File
        // created at time T with a null modifiedTime stores T in both columns.
        this.modifiedTime = file.modifiedTime ?: file.createdTime
        this.delayProcessing = file.isDelayProcessing
        this.format = file.format
        this.manufacturer = file.manufacturer
        this.name = file.name
        this.nativeSize = file.nativeSize
        this.isNew = file.isNew
        this.shared = file.isShared
        this.source = file.source
        this.status = file.status
        this.transferPending = file.isTransferPending
        this.type = file.type
        this.visibleViaShare = file.visibleViaShare
    }

    /**
     * Compares all 17 columns, so two entities with the same key but a different status or name
     * are unequal. The exact javaClass check means an instance of a subclass never equals a
     * FileEntity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FileEntity

        if (id != other.id) return false
        if (orgId != other.orgId) return false
        if (archived != other.archived) return false
        // Joda DateTime equality checks both the instant and the chronology, so the same moment
        // held in two time zones counts as different here.
        if (createdTime != other.createdTime) return false
        if (modifiedTime != other.modifiedTime) return false
        if (delayProcessing != other.delayProcessing) return false
        if (format != other.format) return false
        if (manufacturer != other.manufacturer) return false
        if (name != other.name) return false
        if (nativeSize != other.nativeSize) return false
        if (isNew != other.isNew) return false
        if (shared != other.shared) return false
        if (source != other.source) return false
        if (status != other.status) return false
        if (transferPending != other.transferPending) return false
        if (type != other.type) return false
        if (visibleViaShare != other.visibleViaShare) return false

        return true
    }

    /**
     * Folds the same 17 fields, in the same order as equals, with the usual multiply-by-31 step.
     * Null fields add 0, which keeps equal objects hashing alike. Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + orgId.hashCode()
        result = 31 * result + archived.hashCode()
        result = 31 * result + createdTime.hashCode()
        result = 31 * result + modifiedTime.hashCode()
        result = 31 * result + delayProcessing.hashCode()
        result = 31 * result + (format?.hashCode() ?: 0)
        result = 31 * result + (manufacturer?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (nativeSize?.hashCode() ?: 0)
        result = 31 * result + isNew.hashCode()
        result = 31 * result + shared.hashCode()
        result = 31 * result + (source?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + transferPending.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (visibleViaShare?.hashCode() ?: 0)
        return result
    }


}
