/*
 * Extends FieldOperation with a deletion flag and a start and end error date, both Joda DateTime
 * values that stay null until set.
 */
package com.wellatec.myoperations.apiservices.pojos;

import com.wellatec.api.axiom.generated.v3.FieldOperation;

import org.joda.time.DateTime;

public class HistoricalFieldOperation extends FieldOperation {

    /**
     * Defaults to false, and its getter uses the get prefix rather than is.
     */
    protected boolean deleted;

    protected DateTime errorEndDate;
    protected DateTime errorStartDate;

    public boolean getDeleted() {
        return deleted;
    }

    public DateTime getErrorEndDate() {
        return errorEndDate;
    }

    public DateTime getErrorStartDate() {
        return errorStartDate;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setErrorEndDate(DateTime errorEndDate) {
        this.errorEndDate = errorEndDate;
    }

    public void setErrorStartDate(DateTime errorStartDate) {
        this.errorStartDate = errorStartDate;
    }
}
