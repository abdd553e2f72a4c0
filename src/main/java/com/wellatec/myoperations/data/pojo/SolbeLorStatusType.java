/*
 * Six status categories, covering field operations, their updates and four map image kinds, each
 * mapped to a fixed integer code from 1 to 6 through getValue.
 */
package com.wellatec.myoperations.data.pojo;

public enum SolbeLorStatusType
{
    FIELD_OPERATION(1),
    MAP_IMAGE_TILLAGE(2),
    MAP_IMAGE_HARVEST(3),
    MAP_IMAGE_SEEDING(4),
    MAP_IMAGE_APPLICATION(5),
    FIELD_OPERATION_UPDATES(6);

    private int value;

    SolbeLorStatusType(int type)
    {
        this.value = type;
    }

    public int getValue()
    {
        return this.value;
    }
}
