/*
 * Maps integer codes 0, 1 and 2 onto string, double and integer value kinds. fromValue does a
 * linear scan of values() and throws InternalError when no constant carries the given code.
 */
package com.wellatec.mlt.jd_mobile_location_tracking.api.model.VariableType;

public enum VariableType
{
    STRING(0),
    DOUBLE(1),
    INTEGER(2);

    public static VariableType fromValue(int value)
    {
        for (VariableType variableType : VariableType.values()) {
            if (value == (variableType.getValue())) {
                return variableType;
            }
        }

        throw new InternalError("Initialized VariableType with value " + value + " which is not part of the enum.");
    }

    private VariableType(int value)
    {
        mValue = value;
    }

    public int getValue()
    {
        return mValue;
    }

    private int mValue;
}
