package app.model

import com.wellatec.api.axiom.generated.v3.VariableRepresentationDescription

class VariableRepresentationEntity {

    constructor() {
    }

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

    var id = "";
    var name = "";
    var description = "";
    var unitOfMeasurementSystem = "";
    var unitType = "";

    var useThousandsSeparator = false;
    var decimal = 0;
    var digits = 0;
}
