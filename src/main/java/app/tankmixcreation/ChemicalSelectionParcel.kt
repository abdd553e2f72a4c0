package app.tankmixcreation

import android.os.Parcel
import android.os.Parcelable

/**
 * Writes chemicalId, then selected, then enabled. createFromParcel must read them back in exactly
 * this order.
 */
class ChemicalSelectionParcel(
        /** The server ID of the chemical entity */
        val chemicalId: String,
        /** Whether the chemical is selected */
        val selected: Boolean,
        /** Whether the chemical is enabled to be changed */
        val enabled: Boolean)
    : Parcelable {
    /** Creates a writable parcel from the existing data */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chemicalId)
        // Booleans travel as one byte, 1 or 0. On read, any nonzero byte counts as true.
        parcel.writeByte(if (selected) 1.toByte() else 0.toByte())
        parcel.writeByte(if (enabled) 1.toByte() else 0.toByte())
    }
    override fun describeContents(): Int {
        return 0
    }
    /** Parcel creator for class and array creation */
    companion object CREATOR : Parcelable.Creator<ChemicalSelectionParcel> {
        override fun createFromParcel(parcel: Parcel): ChemicalSelectionParcel {
            // readString is nullable in Kotlin, so a null read falls back to an empty ID.
            return ChemicalSelectionParcel(
                    chemicalId = parcel.readString() ?: "",
                    selected = parcel.readByte().toInt() != 0,
                    enabled = parcel.readByte().toInt() != 0)
        }
        override fun newArray(size: Int): Array<ChemicalSelectionParcel?> {
            return arrayOfNulls(size)
        }
    }
}
