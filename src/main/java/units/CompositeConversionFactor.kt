package units

/**
 * Items of a UnitType's compositeConversionFactors, each naming its UnitType back.
 */
data class CompositeConversionFactor(
    val symbol : String,            // symbol of the unit e.g.- 'hectare'
    val scale : Double,             // this compound unit's 'scale'.  symbol * scale == the canonical unit
    val baseOffset : Double,        // the baseOffset of this unit is baseOffset * power of the canonical unit
    val unitType : UnitType         // eg- Area, Volume, WeightMass
)
