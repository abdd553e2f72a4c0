/*
 * Mutable crop variety record that can be passed between Android components as a Parcelable. Its
 * local id is a random UUID kept apart from serverId, and updateWith copies server data over
 * everything except id and orgId. The parcel constructor must read values in exactly the order
 * writeToParcel writes them. equals and hashCode compare all nine properties.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

import com.wellatec.api.axiom.generated.v3.Variety

import java.util.UUID

import org.joda.time.DateTime

open class VarietyEntity : Parcelable {
    constructor() {
    }

    /**
     * Each new instance gets a fresh UUID. The parcel constructor replaces it with the stored id.
     */
    var id = UUID.randomUUID().toString();

    var serverId: String? = null

    var orgId: String = "";
    var name: String = "";
    var cropName: String = "";
    var companyName: String = "";
    var archived = false;

    var modifiedTime = DateTime();
    var referenceId : String? = null;

    /**
     * Reads the nine values in writeToParcel's order, with archived as a byte and modifiedTime as
     * epoch millis. A null id, orgId, name, cropName or companyName becomes "".
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString() ?: ""
        serverId = parcel.readString()
        orgId = parcel.readString() ?: ""
        name = parcel.readString() ?: ""
        cropName = parcel.readString() ?: ""
        companyName = parcel.readString() ?: ""
        archived = parcel.readByte() != 0.toByte()
        referenceId = parcel.readString()
        // The instant is restored in the default zone. Joda DateTime equality also compares
        // chronology, so a copy equals the original only if both use the same zone.
        modifiedTime = DateTime(parcel.readLong())
    }

    /**
     * orgId is set here because updateWith never touches it.
     */
    constructor(orgId: String, variety: Variety) : this() {
        this.orgId = orgId

        updateWith(variety);
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Instances must be of the exact same class, so a subclass object never equals a base
        // VarietyEntity.
        if (javaClass != other?.javaClass) return false

        other as VarietyEntity

        if (id != other.id) return false
        if (serverId != other.serverId) return false
        if (orgId != other.orgId) return false
        if (name != other.name) return false
        if (cropName != other.cropName) return false
        if (companyName != other.companyName) return false
        if (modifiedTime != other.modifiedTime) return false
        if (archived != other.archived) return false
        if (referenceId != other.referenceId) return false

        return true
    }

    /**
     * Hashes the same properties that equals compares, counting null ones as 0, so the two stay
     * consistent.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (serverId?.hashCode() ?: 0)
        result = 31 * result + orgId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + cropName.hashCode()
        result = 31 * result + companyName.hashCode()
        result = 31 * result + modifiedTime.hashCode()
        result = 31 * result + archived.hashCode()
        result = 31 * result + (referenceId?.hashCode() ?: 0)
        return result
    }

    /**
     * A null crop or company name becomes "". A null modified time keeps the current value, while
     * any other value is parsed by DateTime.parse, which throws on malformed text. referenceId may
     * become null.
     */
    fun updateWith(variety: Variety) {
        serverId = variety.getId()
        this.name = variety.getName()

        this.cropName = variety.getCropName() ?: ""
        this.companyName = variety.getCompanyName() ?: ""

        if (variety.getModifiedTime() != null) {
            this.modifiedTime = DateTime.parse(variety.getModifiedTime())
        }

        this.archived = variety.isArchived
        this.referenceId = variety.getReferenceId();
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(serverId)
        parcel.writeString(orgId)
        parcel.writeString(name)
        parcel.writeString(cropName)
        parcel.writeString(companyName)
        parcel.writeByte(if (archived) 1 else 0)
        parcel.writeString(referenceId)
        parcel.writeLong(modifiedTime.millis)
    }

    /**
     * Android finds the creator through the static CREATOR field that this named companion
     * produces.
     */
    companion object CREATOR : Parcelable.Creator<VarietyEntity> {
        override fun createFromParcel(parcel: Parcel): VarietyEntity {
            return VarietyEntity(parcel)
        }

        override fun newArray(size: Int): Array<VarietyEntity?> {
            return arrayOfNulls(size)
        }
    }
}
