package app.status;

import com.wellatec.myoperations.data.pojo.SolbeLorStatus;

/**
 * Room type converter for the download status column, stored as the status's numeric value. A value
 * that matches no status reads back as null.
 */
public final class SolbeLorStatusConverter {
    public static SolbeLorStatus toStatus(int value) {
        for (SolbeLorStatus status : SolbeLorStatus.values()) {
            if (status.getValue() == value) {
                return status;
            }
        }
        return null;
    }
}
