/*
 * Collects search criteria for field operations: lists of crop types, display types, embed values,
 * field ids and operation types, plus an optional start and end date. The list getters create
 * empty lists on first use so callers can add criteria directly, while the two dates stay null
 * until set.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class FieldOperationsSearch
    extends Resource
{

    private List<String> cropTypes;
    private List<String> displayTypes;
    private List<String> embed;
    private DateTime endDate;
    private List<String> fieldIds;
    private List<String> fieldOperationTypes;
    private DateTime startDate;

    /**
     * Returns the live list, not a copy: the first call stores a new ArrayList and later calls
     * return it, so calling getCropTypes().add(x) twice gives a list of size 2. The other list
     * getters follow the same pattern.
     */
    public List<String> getCropTypes() {
        if (cropTypes == null) {
            cropTypes = new ArrayList<String>();
        }
        return cropTypes;
    }

    public List<String> getDisplayTypes() {
        if (displayTypes == null) {
            displayTypes = new ArrayList<String>();
        }
        return displayTypes;
    }

    public List<String> getEmbed() {
        if (embed == null) {
            embed = new ArrayList<String>();
        }
        return embed;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public List<String> getFieldIds() {
        if (fieldIds == null) {
            fieldIds = new ArrayList<String>();
        }
        return fieldIds;
    }

    public List<String> getFieldOperationTypes() {
        if (fieldOperationTypes == null) {
            fieldOperationTypes = new ArrayList<String>();
        }
        return fieldOperationTypes;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public void setCropTypes(List<String> cropTypes) {
        this.cropTypes = cropTypes;
    }

    public void setDisplayTypes(List<String> displayTypes) {
        this.displayTypes = displayTypes;
    }

    public void setEmbed(List<String> embed) {
        this.embed = embed;
    }

    /**
     * There is no check that endDate falls after startDate; either may be null.
     */
    public void setEndDate(DateTime endDate) {
        this.endDate = endDate;
    }

    public void setFieldIds(List<String> fieldIds) {
        this.fieldIds = fieldIds;
    }

    public void setFieldOperationTypes(List<String> fieldOperationTypes) {
        this.fieldOperationTypes = fieldOperationTypes;
    }

    public void setStartDate(DateTime startDate) {
        this.startDate = startDate;
    }

}
