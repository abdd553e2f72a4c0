package com.wellatec.api.axiom.generated.v3;

import org.joda.time.LocalTime;

/**
 * Day of week with start and end time of an alarm.
 */
public class AlarmTime
    extends Resource
{

    private static final long serialVersionUID = 1L;
    /**
     * Free string; nothing here checks that it names a real day.
     */
    protected String dayOfWeek;
    /**
     * A Joda LocalTime carries no date or zone. The setters do not check that startTime precedes
     * endTime, so end may come before start.
     */
    protected LocalTime startTime;
    protected LocalTime endTime;

    /**
     * dayOfWeek of the alarmTime.
     * 
     */
    public String getDayOfWeek() {
        return dayOfWeek;
    }

    /**
     * endTime of a AlarmTime.
     * 
     */
    public LocalTime getEndTime() {
        return endTime;
    }

    /**
     * startTime of a AlarmTime.
     * 
     */
    public LocalTime getStartTime() {
        return startTime;
    }

    /**
     * Sets dayOfWeek.
     * 
     * @param dayOfWeek
     *     A dayOfWeek of the Alarm time.
     * 
     */
    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    /**
     * Sets endTime.
     * 
     * @param endTime
     *     A end time of the Alarm time.
     * 
     */
    public void setEndTime(LocalTime endTime) {
        this.endTime = endTime;
    }

    /**
     * Sets startTime.
     * 
     * @param startTime
     *     A start time of the Alarm time.
     * 
     */
    public void setStartTime(LocalTime startTime) {
        this.startTime = startTime;
    }

}
