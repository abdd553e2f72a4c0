package units

/**
 * Data class: units with equal symbol, scale and baseOffset compare equal.
 */
data class ScalarUnitOfMeasure(
    override val symbol : String,   // symbol of the unit
    val scale : Double,             // this unit's 'scale'
    val baseOffset: Double         // offset either based or zeroed depending on the needs of the unit
                                    // for example, Kelvin is all based, celsius has
                                    // a baseOffset of K(0 C)
) : UnitOfMeasure2
