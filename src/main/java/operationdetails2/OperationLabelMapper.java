/*
 * Maps values for the operation details screen through one Function whose branch is fixed by the
 * kind given at construction. Kind 0 turns an operation with its embeds into a section heading
 * string. Any other kind turns a group ID into the operation loaded through the owner's repository
 * DAO.
 */
package operationdetails2;

import com.wellatec.myoperations.R;
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds;

import app.model.FieldOperationSummary2;
import androidx.arch.core.util.Function;

public final class OperationLabelMapper implements Function {

    public OperationLabelMapper(OperationDetailsViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object obj) {
        OperationDetailsViewModel this$0 = owner;
        // Every kind other than 0 takes the load branch, so callers must pass a String group ID
        // there.
        switch (kind) {
            case 0:
                FieldOperationWithEmbeds fieldOperationWithEmbeds = (FieldOperationWithEmbeds) obj;
                FieldOperationSummary2 fieldOperation = fieldOperationWithEmbeds != null
                        ? fieldOperationWithEmbeds.getFieldOperation() : null;
                // Seeding is tested before application and harvest; an operation matching none of
                // them, or a missing one, gets an empty string.
                return fieldOperation != null && fieldOperation.isSeeding()
                        ? this$0.getStringRes(R.string.SEEDED_VARIETIES)
                        : fieldOperation != null && fieldOperation.isApplication()
                        ? this$0.getStringRes(R.string.APPLIED_PRODUCTS)
                        : fieldOperation != null && fieldOperation.isHarvest()
                        ? this$0.getStringRes(R.string.HARVESTED_VARIETIES) : "";
            default:
                String fieldOperationGroupID = (String) obj;
                return fieldOperationGroupID == null ? null
                        : this$0.fieldOperationsRepository.fieldOperationDao.loadFieldOperation(fieldOperationGroupID);
        }
    }

    public final int kind;

    public final OperationDetailsViewModel owner;
}
