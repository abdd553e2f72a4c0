/*
 * Flat, mutable copy of a variable representation description; the no-arg constructor leaves empty
 * strings, false and zeros.
 */
package app.model

import com.wellatec.api.axiom.generated.v3.VariableRepresentationDescription

class VariableRepresentationEntity {

    constructor() {
    }

    /**
     * Copies every description property one to one, converting decimal and digits to ints.
     */
    constructor(description: VariableRepresentationDescription) : this() {
        id = description.id;
        name = description.name;
        this.description = description.description;
        unitOfMeasurementSystem = description.unitOfMeasurementSystem;
        unitType = description.unitType;
        useThousandsSeparator = description.isUseThousandsSeparator;
        decimal = description.decimal.toInt();
        digits = description.digits.toInt();
    }

    @JvmField var id = "";
    @JvmField var name = "";
    @JvmField var description = "";
    @JvmField var unitOfMeasurementSystem = "";
    @JvmField var unitType = "";

    @JvmField var useThousandsSeparator = false;
    @JvmField var decimal = 0;
    @JvmField var digits = 0;
}
