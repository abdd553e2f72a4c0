package app.status;

import com.wellatec.myoperations.data.pojo.SolbeLorStatusType;

/**
 * Room type converter for the download type column, stored as the type's numeric value. A value
 * that matches no type reads back as null.
 */
public final class ReferenceTypeConverter {
    public static SolbeLorStatusType toType(int value) {
        for (SolbeLorStatusType type : SolbeLorStatusType.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return null;
    }
}
