/*
 * Binds a sensor alert to XML, extending Alert with a duration measurement and a sensor-specific
 * definition, written as duration then definition.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "sensorAlert", propOrder = {
    "duration",
    "definition"
})
public class SensorAlert extends Alert {

    private static final long serialVersionUID = 1L;

    protected SensorAlertDefinition definition;
    protected AbstractMeasurement duration;

    public AbstractMeasurement getDuration() {
        return duration;
    }

    public void setDefinition(SensorAlertDefinition sensorAlertDefinition) {
        this.definition = sensorAlertDefinition;
    }

    public void setDuration(AbstractMeasurement duration) {
        this.duration = duration;
    }

    // Overrides the parent getter with the narrower SensorAlertDefinition return type, which holds
    // because setDefinition accepts only that type.
    @Override
    public SensorAlertDefinition getDefinition() {
        return definition;
    }

}
