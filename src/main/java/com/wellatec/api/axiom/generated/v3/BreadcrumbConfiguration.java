/*
 * Holds the breadcrumb settings for one piece of equipment. These cover whether breadcrumbs are
 * recorded, the time, distance and heading triggers, the maximum GPS fix age, the logging switches
 * and the history report period. JAXB binds the fields to XML in the propOrder sequence. The class
 * only stores values: nothing here checks that thresholds are in range or consistent with each
 * other, and setting one value never changes another.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Breadcrumb configuration for a particular equipment.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "breadcrumbConfiguration", propOrder = {
  "breadcrumbEnabled",
  "breadcrumbTimeInterval",
  "minimumDistance",
  "headingTrigger",
  "headingTriggerDelay",
  "machineStateTriggerEnabled",
  "loggingFuelLevel",
  "loggingMachineState",
  "maxAcceptableAgeOfGpsFix",
  "distanceFromLastCourseThreshold",
  "minElapsedTimeSinceLastBreadcrumb",
  "locationHistoryReportPeriod",
  "loggingCellular",
  "loggingRssi",
  "configurationTimestamp",
  "currentConfiguration"
})
public class BreadcrumbConfiguration
   extends Resource {
  private static final long serialVersionUID = 1;

  // A primitive, so it defaults to false on a new instance and when the element is absent, and it
  // is always written out. Every other switch is boxed and can be null.
  protected boolean breadcrumbEnabled;

  // The thresholds are AbstractMeasurement values with no bounds enforced here, so a zero or
  // negative interval is stored as given.
  protected AbstractMeasurement breadcrumbTimeInterval;
  // A bare Long with no date adapter, so it is read and written as a plain number.
  protected Long configurationTimestamp;
  // Boxed, so isCurrentConfiguration can return null, which callers must tell apart from false.
  protected Boolean currentConfiguration;
  protected AbstractMeasurement distanceFromLastCourseThreshold;

  protected AbstractMeasurement headingTrigger;

  protected AbstractMeasurement headingTriggerDelay;

  protected AbstractMeasurement locationHistoryReportPeriod;
  // The logging switches are boxed: null means the value was never set, and each is-getter returns
  // it unchanged rather than turning it into false.
  protected Boolean loggingCellular;

  protected Boolean loggingFuelLevel;

  protected Boolean loggingMachineState;
  protected Boolean loggingRssi;
  // Stored apart from the logging switches, so enabling the machine state trigger does not turn on
  // loggingMachineState, and the reverse also holds.
  protected Boolean machineStateTriggerEnabled;

  protected AbstractMeasurement maxAcceptableAgeOfGpsFix;

  protected AbstractMeasurement minElapsedTimeSinceLastBreadcrumb;

  protected AbstractMeasurement minimumDistance;

  public AbstractMeasurement getBreadcrumbTimeInterval() {
    return breadcrumbTimeInterval;
  }

  public Long getConfigurationTimestamp() {
    return configurationTimestamp;
  }

  public AbstractMeasurement getDistanceFromLastCourseThreshold() {
    return distanceFromLastCourseThreshold;
  }

  public AbstractMeasurement getHeadingTrigger() {
    return headingTrigger;
  }

  public AbstractMeasurement getHeadingTriggerDelay() {
    return headingTriggerDelay;
  }

  public AbstractMeasurement getLocationHistoryReportPeriod() {
    return locationHistoryReportPeriod;
  }

  /**
   * Maximum acceptable age of a GPS fix.
   */

  public AbstractMeasurement getMaxAcceptableAgeOfGpsFix() {
    return maxAcceptableAgeOfGpsFix;
  }

  public AbstractMeasurement getMinElapsedTimeSinceLastBreadcrumb() {
    return minElapsedTimeSinceLastBreadcrumb;
  }

  public AbstractMeasurement getMinimumDistance() {
    return minimumDistance;
  }

  /**
   * Whether or not breadcrumbs should actually be recorded
   */

  public boolean isBreadcrumbEnabled() {
    // Returns the primitive flag, so the result is never null, unlike the boxed is-getters below.
    return breadcrumbEnabled;
  }

  public Boolean isCurrentConfiguration() {
    return currentConfiguration;
  }

  public Boolean isLoggingCellular() {
    return loggingCellular;
  }

  public Boolean isLoggingFuelLevel() {
    return loggingFuelLevel;
  }

  public Boolean isLoggingMachineState() {
    return loggingMachineState;
  }

  public Boolean isLoggingRssi() {
    return loggingRssi;
  }

  public Boolean isMachineStateTriggerEnabled() {
    return machineStateTriggerEnabled;
  }

  // Takes a primitive, so the enabled flag cannot be cleared back to an unset state, only set to
  // true or false.
  public void setBreadcrumbEnabled(boolean value) {
    this.breadcrumbEnabled = value;
  }

  // Stores the measurement object as passed. The caller keeps a reference to it, so later changes
  // made through that reference show up here.
  public void setBreadcrumbTimeInterval(AbstractMeasurement value) {
    this.breadcrumbTimeInterval = value;
  }

  public void setConfigurationTimestamp(Long configurationTimestamp) {
    this.configurationTimestamp = configurationTimestamp;
  }

  public void setCurrentConfiguration(Boolean currentConfiguration) {
    this.currentConfiguration = currentConfiguration;
  }

  public void setDistanceFromLastCourseThreshold(AbstractMeasurement distanceFromLastCourseThreshold) {
    this.distanceFromLastCourseThreshold = distanceFromLastCourseThreshold;
  }

  public void setHeadingTrigger(AbstractMeasurement heading) {
    this.headingTrigger = heading;
  }

  public void setHeadingTriggerDelay(AbstractMeasurement headingTriggerDelay) {
    this.headingTriggerDelay = headingTriggerDelay;
  }

  public void setLocationHistoryReportPeriod(AbstractMeasurement locationHistoryReportPeriod) {
    this.locationHistoryReportPeriod = locationHistoryReportPeriod;
  }

  public void setLoggingCellular(Boolean loggingCellular) {
    this.loggingCellular = loggingCellular;
  }

  public void setLoggingFuelLevel(Boolean loggingFuelLevel) {
    this.loggingFuelLevel = loggingFuelLevel;
  }

  public void setLoggingMachineState(Boolean loggingMachineState) {
    this.loggingMachineState = loggingMachineState;
  }

  public void setLoggingRssi(Boolean loggingRssi) {
    this.loggingRssi = loggingRssi;
  }

  public void setMachineStateTriggerEnabled(Boolean machineStateTriggerEnabled) {
    this.machineStateTriggerEnabled = machineStateTriggerEnabled;
  }

  public void setMaxAcceptableAgeOfGpsFix(AbstractMeasurement maxAcceptableAgeOfGpsFix) {
    this.maxAcceptableAgeOfGpsFix = maxAcceptableAgeOfGpsFix;
  }

  public void setMinElapsedTimeSinceLastBreadcrumb(AbstractMeasurement minElapsedTimeSinceLastBreadcrumb) {
    this.minElapsedTimeSinceLastBreadcrumb = minElapsedTimeSinceLastBreadcrumb;
  }

  public void setMinimumDistance(AbstractMeasurement minimumDistance) {
    this.minimumDistance = minimumDistance;
  }
}
