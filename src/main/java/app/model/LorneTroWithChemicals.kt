package app.model

import androidx.room.Embedded
import androidx.room.Relation
import app.model.LorneTroComponentLink as LorneTroComponentEntity

/**
 * Components join on uuid to lorneTroId, and the carrier joins on localCarrierId to localId.
 */
data class LorneTroWithChemicals(
        @Embedded
        val lorneTro: LorneTroEntity,
        @Relation(entity = LorneTroComponentEntity::class, parentColumn = "uuid", entityColumn = "lorneTroId")
        val components: List<LorneTroComponentWithChemical>,
        @Relation(parentColumn = "localCarrierId", entityColumn = "localId")
        val carrier: ChemicalEntity)
