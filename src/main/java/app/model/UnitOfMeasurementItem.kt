/*
 * Flat, mutable copy of a unit-of-measurement definition, tagged with a local id and a default
 * flag. The no-arg constructor leaves empty strings and zero values.
 */
package app.model

import com.wellatec.api.axiom.generated.v3.UnitOfMeasurement

class UnitOfMeasurementItem {
    constructor() {}

    /**
     * isDefault is written onto the passed measurement before copying, so the caller's object is
     * changed too. The bounds are converted to doubles, and decimal and digits to ints.
     */
    constructor(id: String, measurement: UnitOfMeasurement, isDefault: Boolean) : this() {
        measurement.isIsDefault = isDefault;

        this.id = id;
        this.isDefault = measurement.isIsDefault;
        this.label = measurement.label;
        this.unitOfMeasure = measurement.unitOfMeasure;
        this.minimumValue = measurement.minimumValue.toDouble();
        this.maximumValue = measurement.maximumValue.toDouble();
        this.decimal = measurement.decimal.toInt();
        this.digits = measurement.digits.toInt();
    }


    @JvmField var id = "";

    @JvmField var label = "";
    @JvmField var unitOfMeasure = "";
    @JvmField var isDefault = false;
    @JvmField var minimumValue = 0.0;
    @JvmField var maximumValue = 0.0;
    @JvmField var decimal = 0;
    @JvmField var digits = 0;
}
