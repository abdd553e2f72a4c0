/*
 * Derives display values for the operation details screen, with the kind given at construction
 * picking the branch. Kind 0 reduces an operation with embeds to a WorkStatus. Any other kind
 * returns the size of a list as an Integer.
 */
package operationdetails2;

import com.wellatec.myoperations.data.pojo.FieldOperationStatus;
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds;
import com.wellatec.myoperations.model.monitor_status.LiveStatusEnum;

import app.model.FieldOperationSummary2;
import androidx.arch.core.util.Function;

import java.util.List;

public final class WorkStatusMapper implements Function {

    public WorkStatusMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                FieldOperationWithEmbeds fieldOperationWithEmbeds = (FieldOperationWithEmbeds) obj;
                FieldOperationSummary2 fieldOperation = fieldOperationWithEmbeds != null
                        ? fieldOperationWithEmbeds.getFieldOperation() : null;
                LiveStatusEnum liveStatus = fieldOperation != null ? fieldOperation.getLiveStatus() : null;
                // Live status is checked first, so a live ACTIVE operation reports
                // ESTIMATED_TIME_REMAINING even when its stored status is COMPLETE. This branch
                // never yields ACTIVE, and a missing operation ends as INACTIVE.
                return liveStatus == LiveStatusEnum.ACTIVE ?
                        WorkStatus.ESTIMATED_TIME_REMAINING
                        :
                        ((fieldOperationWithEmbeds != null ? fieldOperationWithEmbeds.getStatus() : null)
                                == FieldOperationStatus.COMPLETE ?
                                WorkStatus.COMPLETE :
                                WorkStatus.INACTIVE);
            default:
                return ((List) obj).size();
        }
    }

    public final int kind;
}
