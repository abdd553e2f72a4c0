/*
 * Three status outcomes, each with a fixed integer code from 1 to 3, returned by getValue.
 */
package com.wellatec.myoperations.data.pojo;

public enum SolbeLorStatus
{
    SUCCESS(1), NEEDS_DOWNLOAD(2), ERROR(3);

    private int value;

    SolbeLorStatus(int status)
    {
        this.value = status;
    }

    public int getValue()
    {
        return this.value;
    }
}
