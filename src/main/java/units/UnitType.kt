package units

// The 'dimension' of a unit is its 'domain', or whether it is a Volume, Area, etc..
data class UnitType(
    val domainId : String,
    var compositeConversionFactors : List<CompositeConversionFactor> = emptyList<CompositeConversionFactor>()
)
