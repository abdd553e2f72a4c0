package com.wellatec.api.axiom.generated.v3;

/**
 * An alarm with its type and severity.
 */
public class Alarm
    extends Resource
{

    private static final long serialVersionUID = 1L;
    /**
     * Both fields are free strings. Setters accept any value, including null, with no check
     * against a fixed list of types or severities.
     */
    protected String alarmType;
    protected String severity;

    /**
     * alarmType of a Alarm.
     * 
     */
    public String getAlarmType() {
        return alarmType;
    }

    /**
     * severity of an Alarm.
     * 
     */
    public String getSeverity() {
        return severity;
    }

    /**
     * Sets alarmType.
     * 
     * @param alarmType
     *     A alarmType of Alarm.
     * 
     */
    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    /**
     * Sets severity.
     * 
     * @param severity
     *     A severity of Alarm.
     * 
     */
    public void setSeverity(String severity) {
        this.severity = severity;
    }

}
