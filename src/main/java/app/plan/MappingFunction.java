/*
 * Turns an input into a repository load chosen by kind. Kind 0 reads the input as a String and
 * loads works for the owner's org id. Any other kind reads it as a list of field entries and loads
 * guidance lines for their field ids. Both paths go through the owner view model's repositories,
 * so those must be set before apply runs.
 */
package app.plan;

import com.wellatec.myoperations.data.pojo.FieldListObject;

import java.util.ArrayList;
import java.util.List;

import mapping.ValueMapper;
import model.FieldInfo;

/* Lambda */ public final class MappingFunction implements ValueMapper {
    public final int kind;
    public final WorkPlanViewModel owner;


    public MappingFunction(WorkPlanViewModel viewModel, int id) {
        this.kind = id;
        this.owner = viewModel;
    }

    @Override
    public final Object apply(Object input) {

        Object result;
        switch (kind) {
            case 0: {
                String value = (String) input;
                String orgId = owner.getOrgId();
                result = owner.zalmeLorRepository.dataSource.loadWorks(orgId, value);
                break;
            }

            default: {
                // A null list gives a null result and never reaches the repository; an empty list
                // still calls loadGuidanceLines, with an empty id list.
                List<FieldListObject> fields = (List<FieldListObject>) input;
                Object guidanceLines = null;
                if (fields != null) {
                    // Collect the ids of all fields that have one.
                    ArrayList<String> fieldIds = new ArrayList<>();
                    for (FieldListObject object : fields) {
                        FieldInfo field = object.getField();
                        String fieldId;
                        if (field != null) {
                            fieldId = field.id;
                        } else {
                            fieldId = null;
                        }
                        // Entries with no field, or with a field whose id is null, are skipped:
                        // for ids "a", null and a missing field, only "a" is collected.
                        if (fieldId != null) {
                            fieldIds.add(fieldId);
                        }
                    }
                    guidanceLines = owner.guidanceLineRepository.dataSource.loadGuidanceLines(fieldIds);
                }
                result = guidanceLines;
                break;
            }
        }

        return result;
    }
}
