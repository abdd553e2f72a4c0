/*
 * Binds one service interval of a maintenance plan for a machine to XML: its type and schedule,
 * its due status, its task counts and, once done, who completed it, when and at what engine hours.
 * The marshaller works on the fields directly, so the getters and setters only serve Java code,
 * and propOrder sets the element order.
 */
package com.wellatec.api.axiom.generated.v3;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.joda.time.DateTime;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "serviceInterval", propOrder = {
    "intervalType",
    "scheduleValue",
    "completed",
    "intervalId",
    "planId",
    "planName",
    "planType",
    "machineId",
    "dueStatus",
    "totalTask",
    "totalCompletedTask",
    "completedByUserName",
    "completionDate",
    "completedAtEngineHours"
})
public class ServiceInterval extends Resource {

    private static final long serialVersionUID = 1L;

    // Boxed Boolean, so there are three states: true, false, and null when the element was absent;
    // callers must check for null before unboxing.
    protected Boolean completed;
    // BigDecimal keeps the engine-hour reading exact, with no binary floating-point rounding of a
    // value such as 1234.1.
    protected BigDecimal completedAtEngineHours;
    protected String completedByUserName;
    // Written as a dateTime string, which Adapter1 converts to and from the Joda DateTime stored
    // here.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected DateTime completionDate;
    protected String dueStatus;
    protected Long intervalId;
    protected String intervalType;
    protected Long machineId;
    // The plan id is a String while the interval and machine ids are Long, so the two kinds of id
    // can't be compared or swapped without conversion.
    protected String planId;
    protected String planName;
    protected String planType;
    protected String scheduleValue;
    // The completed count is a Long but the total is an Integer; comparing them, for example 3 of
    // 5 done, means unboxing both, which throws if either is null.
    protected Long totalCompletedTask;
    protected Integer totalTask;

    public BigDecimal getCompletedAtEngineHours() {
        return completedAtEngineHours;
    }

    public String getCompletedByUserName() {
        return completedByUserName;
    }

    public DateTime getCompletionDate() {
        return completionDate;
    }

    public String getDueStatus() {
        return dueStatus;
    }

    public Long getIntervalId() {
        return intervalId;
    }

    public String getIntervalType() {
        return intervalType;
    }

    public Long getMachineId() {
        return machineId;
    }

    public String getPlanId() {
        return planId;
    }

    public String getPlanName() {
        return planName;
    }

    public String getPlanType() {
        return planType;
    }

    public String getScheduleValue() {
        return scheduleValue;
    }

    public Long getTotalCompletedTask() {
        return totalCompletedTask;
    }

    public Integer getTotalTask() {
        return totalTask;
    }

    // Returns the boxed value as stored, possibly null; JAXB reads the field, so the name of this
    // getter has no effect on binding.
    public Boolean isCompleted() {
        return completed;
    }

    public void setCompleted(final Boolean completed) {
        this.completed = completed;
    }

    public void setCompletedAtEngineHours(final BigDecimal completedAtEngineHours) {
        this.completedAtEngineHours = completedAtEngineHours;
    }

    public void setCompletedByUserName(final String completedByUserName) {
        this.completedByUserName = completedByUserName;
    }

    public void setCompletionDate(final DateTime completionDate) {
        this.completionDate = completionDate;
    }

    public void setDueStatus(final String dueStatus) {
        this.dueStatus = dueStatus;
    }

    public void setIntervalId(final Long intervalId) {
        this.intervalId = intervalId;
    }

    public void setIntervalType(final String intervalType) {
        this.intervalType = intervalType;
    }

    public void setMachineId(final Long machineId) {
        this.machineId = machineId;
    }

    public void setPlanId(final String planId) {
        this.planId = planId;
    }

    public void setPlanName(final String planName) {
        this.planName = planName;
    }

    public void setPlanType(final String planType) {
        this.planType = planType;
    }

    public void setScheduleValue(final String scheduleValue) {
        this.scheduleValue = scheduleValue;
    }

    public void setTotalCompletedTask(final Long totalCompletedTask) {
        this.totalCompletedTask = totalCompletedTask;
    }

    public void setTotalTask(final Integer totalTask) {
        this.totalTask = totalTask;
    }

}
