/*
 * Pairs one variable representation with its list of unit items.
 */
package app.model

data class VariableRepresentationWithUnitOfMeasurement(
        val variableRepresentation: VariableRepresentationEntity,
        val unitOfMeasurementList: List<UnitOfMeasurementItem>
)
