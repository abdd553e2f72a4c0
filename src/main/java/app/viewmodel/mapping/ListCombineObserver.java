/*
 * Observer that refreshes data derived from a PlanTabViewModel or a fragment when a source
 * LiveData changes. Kind 0 gathers fields from the current work definitions into a
 * MediatorLiveData; any other kind refreshes a GuidanceFieldAdapter.
 */
package app.viewmodel.mapping;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.wellatec.myoperations.data.pojo.ZalmeLorListObject;

import app.model.FieldEntity;
import app.listener.AddPlannedWorkFieldGuidanceFragment;
import app.listener.GuidanceFieldAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ListCombineObserver implements Observer<Object> {
    public final int kind;
    /**
     * The PlanTabViewModel for kind 0, otherwise the AddPlannedWorkFieldGuidanceFragment; target
     * is the matching MediatorLiveData or GuidanceFieldAdapter.
     */
    public final Object owner;
    public final Object target;

    public ListCombineObserver(Object obj, Object obj2, int i) {
        this.kind = i;
        this.owner = obj;
        this.target = obj2;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        Object obj3 = this.owner;
        switch (i) {
            case 0:
                PlanTabViewModel viewModel = (PlanTabViewModel) obj3;
                MutableLiveData fieldsLiveData = (MediatorLiveData) obj2;
                // The emitted value is ignored and the list is re-read from the view model. Items
                // without a field are skipped, order and duplicates are kept, and while the list
                // is null the mediator keeps its old value.
                List workList = (List) viewModel.getWorkDefinitions().getValue();
                if (workList != null) {
                    ArrayList result = new ArrayList();
                    Iterator it = workList.iterator();
                    while (it.hasNext()) {
                        FieldEntity field = ((ZalmeLorListObject) it.next()).getField();
                        if (field != null) {
                            result.add(field);
                        }
                    }
                    fieldsLiveData.setValue(result);
                    return;
                }
                return;
            default:
                AddPlannedWorkFieldGuidanceFragment fragment = (AddPlannedWorkFieldGuidanceFragment) obj3;
                GuidanceFieldAdapter fieldAdapter = (GuidanceFieldAdapter) obj2;
                List guidanceEntries = (List) obj;
                int i2 = AddPlannedWorkFieldGuidanceFragment.defaultMode;
                // Until the selected fields are loaded nothing is pushed, not even the new
                // guidance entries; the adapter then gets a copy of the fields and an empty id
                // list in place of null, and redraws every row.
                List allFieldEntities = (List) fragment.getViewModel().getSelectedFieldsLiveData().getValue();
                if (allFieldEntities != null) {
                    fieldAdapter.setGuidanceEntries(guidanceEntries);
                    fieldAdapter.setFields(new ArrayList<>((Collection) allFieldEntities));
                    List<String> ids = fragment.getViewModel().getFieldIdsWithAutoPath().getValue();
                    if (ids == null) {
                        ids = java.util.Collections.emptyList();
                    }
                    fieldAdapter.setFieldIdsWithAutoPath(ids);
                    fieldAdapter.notifyDataSetChanged();
                    return;
                }
                return;
        }
    }
}
