package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the element order and must match the field names exactly. Renaming a field
 * without updating it makes JAXB context creation fail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cropPlan", propOrder = {
    "cropPlanName",
    "cropSeason",
    "cropSystem",
    "cropSystemIsCatchCrop",
    "defaultTargetYieldGoal",
    "executionOrder"
})
public class CropPlan
    extends Auditable
{

    private final static long serialVersionUID = 1L;

    protected String cropPlanName;

    protected String cropSeason;

    protected CropSystem cropSystem;

    // Null when absent. It is read through isCropSystemIsCatchCrop, not a get accessor.
    protected Boolean cropSystemIsCatchCrop;

    /**
     * The measurement used to represent a default target yield goal.
     * 
     */
    protected MeasurementAsDouble defaultTargetYieldGoal;

    // A nullable Double. Comparing or sorting plans by unboxing it throws NullPointerException for
    // a plan that has no value.
    protected Double executionOrder;

    /**
     * Gets the value of the cropPlanName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCropPlanName() {
        return cropPlanName;
    }

    /**
     * Gets the value of the cropSeason property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCropSeason() {
        return cropSeason;
    }

    /**
     * Gets the value of the cropSystem property.
     * 
     *
     * @return
     *     possible object is
     *     {@link CropSystem }
     *     
     */
    public CropSystem getCropSystem() {
        return cropSystem;
    }

    /**
     * Gets the value of the defaultTargetYieldGoal property.
     * 
     *
     * @return
     *     possible object is
     *     {@link MeasurementAsDouble }
     *     
     */
    public MeasurementAsDouble getDefaultTargetYieldGoal() {
        return defaultTargetYieldGoal;
    }

    /**
     * Gets the value of the executionOrder property.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getExecutionOrder() {
        return executionOrder;
    }

    /**
     * Gets the value of the cropSystemIsCatchCrop property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isCropSystemIsCatchCrop() {
        // A Boolean return with an "is" prefix isn't a JavaBeans getter, so introspection-based
        // tools may miss this property. JAXB binds the field and is unaffected. Unboxing a null
        // result throws NullPointerException.
        return cropSystemIsCatchCrop;
    }

    /**
     * Sets the value of the cropPlanName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCropPlanName(String value) {
        this.cropPlanName = value;
    }

    /**
     * Sets the value of the cropSeason property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCropSeason(String value) {
        this.cropSeason = value;
    }

    /**
     * Sets the value of the cropSystem property.
     * 
     * @param value
     *     allowed object is
     *     {@link CropSystem }
     *     
     */
    public void setCropSystem(CropSystem value) {
        this.cropSystem = value;
    }

    /**
     * Sets the value of the cropSystemIsCatchCrop property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setCropSystemIsCatchCrop(Boolean value) {
        this.cropSystemIsCatchCrop = value;
    }

    /**
     * Sets the value of the defaultTargetYieldGoal property.
     * 
     * @param value
     *     allowed object is
     *     {@link MeasurementAsDouble }
     *     
     */
    public void setDefaultTargetYieldGoal(MeasurementAsDouble value) {
        this.defaultTargetYieldGoal = value;
    }

    /**
     * Sets the value of the executionOrder property.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setExecutionOrder(Double value) {
        this.executionOrder = value;
    }

}
