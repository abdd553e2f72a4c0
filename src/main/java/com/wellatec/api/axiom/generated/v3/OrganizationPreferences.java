/*
 * Holds an organization's preference settings, such as time zone, locale, units, and routing and
 * import toggles, keyed by orgId, and is marked deprecated. Jackson leaves null properties out of
 * JSON output, and JAXB writes fields in propOrder order, which differs from declaration order.
 * Every field is a reference type, so null can mean a setting is unset, and accessors pass values
 * through unchanged.
 */
package com.wellatec.api.axiom.generated.v3;

import com.fasterxml.jackson.annotation.JsonInclude;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * NON_NULL covers every property of the class, so a preference that was never set is left out of
 * JSON rather than sent as null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@Deprecated
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "organizationPreferences",
    propOrder = {
        "orgId",
        "machineDataIncludedInTerminalRetrieval",
        "timeZone",
        "locale",
        "eulaCountry",
        "industryPreference",
        "manualDataRouting",
        "fieldDetection",
        "supportingOtherOrganization",
        "fileSmartNameType",
        "yieldPreference",
        "unitOfMeasure",
        "jobPrioritizationPreference",
        "supportAccessSource",
        "autoImportBoundaries",
        "overwriteEquipmentProfiles",
        "autoPath"
    }
)
public class OrganizationPreferences
    extends Resource
{

    // orgId comes first in propOrder, followed by machineDataIncludedInTerminalRetrieval, even
    // though that field is declared further down.
    protected Long orgId;
    protected String eulaCountry;
    protected String industryPreference;
    // The flag fields are Boolean objects, so each has three states: true, false, and null for
    // unset.
    protected Boolean manualDataRouting;
    protected Boolean fieldDetection;
    protected Boolean supportingOtherOrganization;
    // Declared after supportingOtherOrganization, but written second in XML, right after orgId,
    // because propOrder sets the element order.
    protected Boolean machineDataIncludedInTerminalRetrieval;
    protected String timeZone;
    protected String locale;
    protected String fileSmartNameType;
    protected String yieldPreference;
    protected String unitOfMeasure;
    protected String jobPrioritizationPreference;
    protected String supportAccessSource;
    protected Boolean autoImportBoundaries;
    protected Boolean overwriteEquipmentProfiles;
    protected Boolean autoPath;
    private final static long serialVersionUID = 1L;

    // Like the other getters, returns the stored value untouched, including null when unset; no
    // defaults are applied.
    public Boolean getAutoImportBoundaries() {
        return autoImportBoundaries;
    }

    public Boolean getAutoPath() {
        return autoPath;
    }

    public String getEulaCountry() {
        return eulaCountry;
    }

    public String getFileSmartNameType() {
        return fileSmartNameType;
    }

    public String getIndustryPreference() {
        return industryPreference;
    }

    public String getJobPrioritizationPreference() {
        return jobPrioritizationPreference;
    }

    public String getLocale() {
        return locale;
    }

    public Long getOrgId() {
        return orgId;
    }

    public Boolean getOverwriteEquipmentProfiles() {
        return overwriteEquipmentProfiles;
    }

    public String getSupportAccessSource() {
        return supportAccessSource;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public String getYieldPreference() {
        return yieldPreference;
    }

    // Returns a Boolean object despite the is prefix. Unboxing it into a boolean throws a
    // NullPointerException when the flag is unset.
    public Boolean isFieldDetection() {
        return fieldDetection;
    }

    public Boolean isMachineDataIncludedInTerminalRetrieval() {
        return machineDataIncludedInTerminalRetrieval;
    }

    public Boolean isManualDataRouting() {
        return manualDataRouting;
    }

    public Boolean isSupportingOtherOrganization() {
        return supportingOtherOrganization;
    }

    public void setAutoImportBoundaries(Boolean value) {
        this.autoImportBoundaries = value;
    }

    public void setAutoPath(Boolean value) {
        this.autoPath = value;
    }

    public void setEulaCountry(String value) {
        this.eulaCountry = value;
    }

    public void setFieldDetection(Boolean value) {
        this.fieldDetection = value;
    }

    public void setFileSmartNameType(String value) {
        this.fileSmartNameType = value;
    }

    public void setIndustryPreference(String value) {
        this.industryPreference = value;
    }

    public void setJobPrioritizationPreference(String value) {
        this.jobPrioritizationPreference = value;
    }

    public void setLocale(String value) {
        this.locale = value;
    }

    // Setters accept null, which clears the preference and, under NON_NULL, drops it from JSON
    // output.
    public void setMachineDataIncludedInTerminalRetrieval(Boolean value) {
        this.machineDataIncludedInTerminalRetrieval = value;
    }

    public void setManualDataRouting(Boolean value) {
        this.manualDataRouting = value;
    }

    public void setOrgId(Long value) {
        this.orgId = value;
    }

    public void setOverwriteEquipmentProfiles(Boolean value) {
        this.overwriteEquipmentProfiles = value;
    }

    public void setSupportAccessSource(String value) {
        this.supportAccessSource = value;
    }

    public void setSupportingOtherOrganization(Boolean value) {
        this.supportingOtherOrganization = value;
    }

    public void setTimeZone(String value) {
        this.timeZone = value;
    }

    public void setUnitOfMeasure(String value) {
        this.unitOfMeasure = value;
    }

    // Stores the string as given, with no check that limits it to a known set of values.
    public void setYieldPreference(String value) {
        this.yieldPreference = value;
    }

}
