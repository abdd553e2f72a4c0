/*
 * Progress states for a field operation, with UNKNOWN when completion is undecided.
 */
package com.wellatec.myoperations.data.pojo;

public enum FieldOperationStatus
{
    IN_PROGRESS,
    COMPLETE,
    UNKNOWN
}
