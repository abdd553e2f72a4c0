/*
 * Binds a subgroup header row: it shows a localized label when the lowercased group name maps to a
 * known machine type, otherwise the raw name, followed by the group count in parentheses.
 */
package machinelist;

import android.view.View;
import android.widget.TextView;

import app.dispatch4.SubgroupItem;
import app.dispatch4.SubgroupViewHolder;

import com.wellatec.myoperations.utility.MachineTypeMap;

import app.data.dao.QueryBuilders;

public final class GenericHeaderViewHolder extends SubgroupViewHolder {


    public GenericHeaderViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindSubgroup(SubgroupItem subgroupItem) {
        // Lowercases with Locale.ROOT, so the map lookup gives the same key whatever the device
        // language is.
        Integer typeLabel = (Integer) MachineTypeMap.typeLabels.get(subgroupItem.name.toLowerCase(java.util.Locale.ROOT));
        // An unknown name and the default type id both lead to the raw name being shown.
        int intValue = typeLabel == null ? MachineTypeMap.DEFAULT_TYPE_ID.intValue() : typeLabel.intValue();
        if (intValue == MachineTypeMap.DEFAULT_TYPE_ID.intValue()) {
            this.nameView.setText(subgroupItem.name);
        } else {
            // This overload takes a string resource id rather than text.
            this.nameView.setText(intValue);
        }
        TextView textView = this.countView;
        // A count of 12 is shown as "(12)".
        textView.setText(app.chemicalbrand.RowUtils.appendToBuilder(new StringBuilder("("), subgroupItem.count, ")"));
    }
}
