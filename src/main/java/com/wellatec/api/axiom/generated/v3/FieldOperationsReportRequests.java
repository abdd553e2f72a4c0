/*
 * Describes a report request: the operations to include, a report type, the layers to select, and
 * whether performance information is added.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

public class FieldOperationsReportRequests
    extends Resource
{

    /**
     * Declared as a primitive boolean, so it is false unless set.
     */
    private boolean includePerformanceInformation;
    private List<FieldOperationsReport> operations;
    private String reportType;
    private List<String> selectedLayers;

    public List<FieldOperationsReport> getOperations() {
        if (operations == null) {
            operations = new ArrayList<FieldOperationsReport>();
        }
        return operations;
    }

    public String getReportType() {
        return reportType;
    }

    /**
     * Unlike getOperations, this creates no empty list and returns null until setSelectedLayers is
     * called, so callers adding layers must set a list first.
     */
    public List<String> getSelectedLayers() {
        return selectedLayers;
    }

    public boolean isIncludePerformanceInformation() {
        return includePerformanceInformation;
    }

    public void setIncludePerformanceInformation(boolean includePerformanceInformation) {
        this.includePerformanceInformation = includePerformanceInformation;
    }

    public void setOperations(List<FieldOperationsReport> operations) {
        this.operations = operations;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public void setSelectedLayers(List<String> selectedLayers) {
        this.selectedLayers = selectedLayers;
    }

}
