package app.model

class LorneTroComponentWithChemical(val chemical: ChemicalEntity, val component: LorneTroComponentLink) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LorneTroComponentWithChemical) return false

        if (chemical != other.chemical) return false
        // LorneTroComponentLink defines no equals, so two links match here only when they are the
        // same instance.
        if (component != other.component) return false
        return true
    }
    override fun hashCode(): Int {
        var result = chemical.hashCode()
        result = 31 * result + component.hashCode()
        return result
    }
    override fun toString(): String {
        return "LorneTroComponentWithChemical(chemical=$chemical, component=$component)"
    }
}
