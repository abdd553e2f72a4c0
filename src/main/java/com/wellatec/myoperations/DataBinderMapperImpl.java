/*
 * Resolves data-binding classes for three layouts of this module. INTERNAL_LAYOUT_ID_LOOKUP first
 * turns a layout resource id into a small local constant. The root view's tag, which must equal
 * that layout's "layout/<name>_0" string, then selects the binding class to construct. getLayoutId
 * does the reverse lookup from tag to resource id through LayoutTagMap, and collectDependencies
 * adds the mappers of the base adapters and bones libraries.
 */
package com.wellatec.myoperations;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.FragmentCreateWorkBinding;
import app.ui.FragmentMachinePlannedWorkBinding;
import app.ui.OperationCardBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local constants start at 1 because SparseIntArray.get returns 0 for an unknown key, and
     * getDataBinder treats 0 as a layout this mapper does not handle.
     */
    private static final int LAYOUT_FRAGMENTCREATEWORK = 1;
    private static final int LAYOUT_FRAGMENTMACHINEPLANNEDWORK = 2;
    private static final int LAYOUT_VIEWFIELDSECTION = 3;

    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_work, LAYOUT_FRAGMENTCREATEWORK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_machine_planned_work, LAYOUT_FRAGMENTMACHINEPLANNEDWORK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_field_section, LAYOUT_VIEWFIELDSECTION);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.eudycontreras.boneslibrary.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For a resource id not registered here, get returns 0, the branch is skipped and null is
        // returned, leaving the layout to another mapper.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // A missing tag is an error rather than null, since the layout id is already known to
            // belong to this mapper.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_FRAGMENTCREATEWORK: {
                    // The tag must match exactly; any other tag throws IllegalArgumentException
                    // instead of falling through to null.
                    if ("layout/fragment_create_work_0".equals(tag)) {
                        return new FragmentCreateWorkBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for fragment_create_work is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMACHINEPLANNEDWORK: {
                    if ("layout/fragment_machine_planned_work_0".equals(tag)) {
                        return new FragmentMachinePlannedWorkBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for fragment_machine_planned_work is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWFIELDSECTION: {
                    if ("layout/view_field_section_0".equals(tag)) {
                        // The view_field_section layout is bound through OperationCardBinding.
                        return new OperationCardBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for view_field_section is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
                                         int layoutId) {
        // Multi-root variant: an empty array yields null. For a layout of this module it only
        // requires the first view to carry a tag, then still returns null, so no binding is ever
        // built from several root views.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag maps to 0, the same value an unknown tag gets.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTagMap.tagLayouts.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    public static final class LayoutTagMap {

        /**
         * Tag to layout resource id; these strings must stay identical to the ones getDataBinder
         * compares, or the two lookups disagree.
         */
        public static final HashMap<String, Integer> tagLayouts;

        static {
            tagLayouts = new HashMap<String, Integer>(3);

            tagLayouts.put("layout/fragment_create_work_0", R.layout.fragment_create_work);
            tagLayouts.put("layout/fragment_machine_planned_work_0", R.layout.fragment_machine_planned_work);
            tagLayouts.put("layout/view_field_section_0", R.layout.view_field_section);
        }
    }
}
