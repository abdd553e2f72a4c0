/*
 * Fills the fragment's ListView field from an inflated view, failing through findRequiredView when
 * the id is absent; unbind does nothing, so the field keeps its reference afterwards.
 */
package com.wellatec.myoperations.operations;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellatec.myoperations.R;

public class ContributedOperationDetailsFragment_ViewBinding implements Unbinder {
    public ContributedOperationDetailsFragment_ViewBinding(ContributedOperationDetailsFragment target, View source) {
        target.fieldDetailsList = Utils.castView(Utils.findRequiredView(source, R.id.field_details_list, "field 'fieldDetailsList'"), R.id.field_details_list, "field 'fieldDetailsList'", ListView.class);
    }

    @Override
    public void unbind() {
    }
}
