/*
 * Holds a seasonal field plan with a single target yield measurement, added to what Auditable
 * provides, and bound to XML through field access.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The trailing comma in propOrder is legal Java array syntax, so the list names only
 * targetYieldGoal.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "seasonalFieldPlan", propOrder = {
        "targetYieldGoal",
})
public class SeasonalFieldPlan extends Auditable {
    private static final long serialVersionUID = 1L;

    /**
     * Average yield that a producer expects to harvest.
     */
    protected MeasurementAsDouble targetYieldGoal;

    /**
     * @return {@link #targetYieldGoal}
     */
    public MeasurementAsDouble getTargetYieldGoal() {
        return this.targetYieldGoal;
    }

    /**
     * @param targetYieldGoal {@link #targetYieldGoal}
     */
    public void setTargetYieldGoal(final MeasurementAsDouble targetYieldGoal) {
        // Stores the reference as given, including null; final only stops the parameter being
        // reassigned inside the method.
        this.targetYieldGoal = targetYieldGoal;
    }

}
