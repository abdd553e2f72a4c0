/*
 * Carries one chemical's chosen unit, rate and material classification between Android components
 * as a Parcelable; writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.wellatec.myoperations.inline_creation.tank_mix.bundle

import android.os.Parcel
import android.os.Parcelable

import com.wellatec.myoperations.data.pojo.ChemicalMaterialClassification
import com.wellatec.myoperations.data.pojo.UnitOfMeasure

/**
 * Selection Bundle for recording a users selection of unit and rate referencing a chemical
 */
class LorneTroCreationSolutionSelectionBundle(
    val serverChemicalId: String,
    var unit: UnitOfMeasure,
    var rate: Double,
    val materialClassification: ChemicalMaterialClassification
) : Parcelable {
    /**
     * A missing string or unit falls back to an empty id or a default UnitOfMeasure, and the
     * classification is rebuilt from its stored ordinal.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readParcelable(UnitOfMeasure::class.java.classLoader) ?: UnitOfMeasure(),
        parcel.readDouble(),
        ChemicalMaterialClassification.values()[parcel.readInt()]
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serverChemicalId)
        parcel.writeParcelable(unit, flags)
        parcel.writeDouble(rate)
        // Because the ordinal is stored, reordering the enum constants changes how parcels that
        // were already written decode.
        parcel.writeInt(materialClassification.ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static field Android uses to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<LorneTroCreationSolutionSelectionBundle> {
        override fun createFromParcel(parcel: Parcel): LorneTroCreationSolutionSelectionBundle {
            return LorneTroCreationSolutionSelectionBundle(parcel)
        }

        override fun newArray(size: Int): Array<LorneTroCreationSolutionSelectionBundle?> {
            return arrayOfNulls(size)
        }
    }
}
