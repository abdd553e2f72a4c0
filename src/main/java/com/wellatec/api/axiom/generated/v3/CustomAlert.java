/*
 * Holds the extra data a custom alert carries on top of Alert: a duration measurement, an
 * occurrence count, engine hours, a machine linear time and its definition. JAXB maps it to XML
 * through these fields in the propOrder sequence.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * FIELD access makes JAXB read and write the fields directly, so the getters and setters are not
 * used during marshalling. propOrder fixes the XML element order independently of the order in
 * which the fields are declared.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "customAlert", propOrder = {
    "duration",
    "occurrences",
    "engineHours",
    "machineLinearTime",
    "definition"
})
public class CustomAlert extends Alert {
    private static final long serialVersionUID = 1L;

    protected AbstractMeasurement duration;
    protected EngineHours engineHours;

    protected Long machineLinearTime;

    protected CustomAlertDefinition definition;
    // Written as a string element through Adapter2 and declared as an xsd nonNegativeInteger in
    // the schema; the setter itself applies no range check.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter2.class) @XmlSchemaType(name = "nonNegativeInteger")
    protected Integer occurrences;

    public AbstractMeasurement getDuration() {
        return duration;
    }

    public EngineHours getEngineHours() {
        return engineHours;
    }


    public Long getMachineLinearTime() {
        return machineLinearTime;
    }

    public Integer getOccurrences() {
        return occurrences;
    }

    public void setDefinition(CustomAlertDefinition definition) {
        this.definition = definition;
    }

    public void setDuration(AbstractMeasurement duration) {
        this.duration = duration;
    }

    public void setEngineHours(EngineHours engineHours) {
        this.engineHours = engineHours;
    }

    public void setMachineLinearTime(Long machineLinearTime) {
        this.machineLinearTime = machineLinearTime;
    }

    public void setOccurrences(Integer occurrences) {
        this.occurrences = occurrences;
    }

    // Overrides the Alert accessor, so code holding an Alert reaches this subclass's definition
    // field.
    @Override
    public CustomAlertDefinition getDefinition() {
        return definition;
    }
}
