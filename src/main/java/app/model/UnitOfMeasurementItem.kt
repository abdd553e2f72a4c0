package app.model

import com.wellatec.api.axiom.generated.v3.UnitOfMeasurement

class UnitOfMeasurementItem {
    constructor() {}

    constructor(id: String, measurement: UnitOfMeasurement, isDefault: Boolean) : this() {
        // The passed measurement is changed as well, so anyone else holding it sees the new
        // default flag.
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


    var id = "";

    var label = "";
    var unitOfMeasure = "";
    var isDefault = false;
    var minimumValue = 0.0;
    var maximumValue = 0.0;
    var decimal = 0;
    var digits = 0;
}
