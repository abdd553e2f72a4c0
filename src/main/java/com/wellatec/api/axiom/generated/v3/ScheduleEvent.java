/*
 * Pairs one Machine with one Staff operator as a schedule entry, written to XML with machine
 * before operator.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "scheduleEvent", propOrder = {
        "machine",
        "operator"
})
public class ScheduleEvent extends Resource {
    private static final long serialVersionUID = 1L;

    // Both references start as null and are set independently, so an entry may have a machine
    // without an operator, or the reverse.
    protected Machine machine;
    protected Staff operator;

    // Keeps a public no-argument constructor, which JAXB needs in order to build instances while
    // unmarshalling.
    public ScheduleEvent() {

    }

    /**
     * @return the machine
     */
    public Machine getMachine() {
        return this.machine;
    }

    /**
     * @return the operator
     */
    public Staff getOperator() {
        return this.operator;
    }

    /**
     * @param machine the machine to set
     */
    public void setMachine(Machine machine) {
        this.machine = machine;
    }

    /**
     * @param operator the operator to set
     */
    public void setOperator(Staff operator) {
        this.operator = operator;
    }

}
