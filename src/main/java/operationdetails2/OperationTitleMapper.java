/*
 * Builds header values for the operation details screen through one Function whose branch is fixed
 * by kind. Kind 0 pairs the operation's end date with a completed or end-time label. Every other
 * kind picks the rates-section heading from the operation type.
 */
package operationdetails2;

import com.wellatec.myoperations.R;
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds;

import app.model.FieldOperationSummary2;
import androidx.arch.core.util.Function;
import app.workdetails.StampedLabel;

import org.joda.time.DateTime;

public final class OperationTitleMapper implements Function {

    public OperationTitleMapper(OperationDetailsViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object obj) {
        OperationDetailsViewModel this$0 = owner;
        switch (kind) {
            case 0: {
                FieldOperationWithEmbeds it = (FieldOperationWithEmbeds) obj;
                // isCompleted is read from the owner on each call, so the label follows the
                // owner's current state, not the operation passed in.
                int ref = this$0.isCompleted ? R.string.job_flag_status_COMPLETED : R.string.END_TIME;
                String string = this$0.getApplication().getResources().getString(ref);
                DateTime endDate = null;
                if (it != null) {
                    FieldOperationSummary2 fieldOperation = it.getFieldOperation();
                    if (fieldOperation != null) {
                        endDate = fieldOperation.getEndDate();
                    }
                }
                // With no operation or no summary the end date stays null, and the label is still
                // returned.
                return new StampedLabel(endDate, string);
            }
            default: {
                FieldOperationWithEmbeds it = (FieldOperationWithEmbeds) obj;
                FieldOperationSummary2 component1 = it != null ? it.getFieldOperation() : null;
                // Application is tested before harvest; seeding, tillage, other types and a
                // missing operation all fall through to variety rates.
                return component1 != null && component1.isApplication()
                        ? this$0.getApplication().getString(R.string.product_rates)
                        : component1 != null && component1.isHarvest()
                        ? this$0.getApplication().getString(R.string.variety_yield)
                        : this$0.getApplication().getString(R.string.variety_rates);
            }
        }
    }

    public final int kind;

    public final OperationDetailsViewModel owner;
}
