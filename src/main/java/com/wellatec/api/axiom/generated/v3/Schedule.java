/*
 * Holds a schedule as a list of ScheduleEvent entries that JAXB reads and writes directly through
 * the field.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "schedule", propOrder = {
        "scheduleEvents"
})
public class Schedule extends Resource {

    /**
     * The serial version UID for Serializable classes.
     */
    private static final long serialVersionUID = 1L;

    // Each list entry is written as a scheduleEvent element rather than under the field name.
    @XmlElement(name = "scheduleEvent")
    protected List<ScheduleEvent> scheduleEvents;

    /**
     * The default empty constructor.
     */
    public Schedule() {

    }

    /**
     * @return the scheduleEvents
     * @postcondition scheduleEvents != null
     */
    public List<ScheduleEvent> getScheduleEvents() {
        // The class declares no setter for this list, so callers fill the schedule by adding to
        // the list returned here. Creating it on first access keeps that list from being null.
        if (this.scheduleEvents == null) {
            this.scheduleEvents = new ArrayList<ScheduleEvent>();
        }
        return this.scheduleEvents;
    }

}
