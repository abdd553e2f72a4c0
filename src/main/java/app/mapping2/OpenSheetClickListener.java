/*
 * Click handler shared by a SeasonEditHolder row, a LorneTro list row and the map screen, with the
 * branch chosen by the action code fixed at construction. The first two branches forward the bound
 * item to a listener. The default branch opens the field work list sheet for one field and passes
 * along the map's currently selected operation and layer.
 */
package app.mapping2;

import android.os.Bundle;
import android.view.View;

import fieldworklist.FieldWorkListFragment;
import app.map.MapTabFragment;
import app.map.ValueConverter;
import app.map.ValueMapper;
import app.model.LorneTroWithChemicals;
import app.operations2.FieldOperationUiModel;
import app.operations2.MapLayer;
import lornetro.list.LorneTroViewHolder;

import java.util.Optional;

import kotlin.jvm.internal.Intrinsics;

public final class OpenSheetClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    /**
     * The bound item for cases 0 and 1, or the field server id string for the default branch.
     */
    public final Object extra;

    public OpenSheetClickListener(Object target, Object extra, int action) {
        this.action = action;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object extra = this.extra;
        Object target = this.target;
        switch (action) {
            case 0:
                SeasonEditHolder holder = (SeasonEditHolder) target;
                BelroZaItem fieldOperationOverview = (BelroZaItem) extra;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(fieldOperationOverview, "$belroZaFieldOperationWithEmbeds");
                holder.getHandler().onItemSelected(fieldOperationOverview);
                break;
            case 1:
                LorneTroViewHolder lorneTroHolder = (LorneTroViewHolder) target;
                LorneTroWithChemicals item = (LorneTroWithChemicals) extra;
                int defaultValue = LorneTroViewHolder.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(lorneTroHolder, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                lorneTroHolder.getOnLorneTroDetailsSelected().onDetailsSelected(item);
                break;
            default:
                MapTabFragment mapFragment = (MapTabFragment) target;
                String fieldServerId = (String) extra;
                // Each lookup gives null when the LiveData holds no value or the mapper returns an
                // empty Optional, so those bundle entries may be null.
                String str = (String) Optional.ofNullable((FieldOperationUiModel) mapFragment.workViewModel.selectedOperation.getValue()).flatMap(new ValueMapper(0)).orElse(null);
                String str2 = (String) Optional.ofNullable((MapLayer) mapFragment.workViewModel.mapLayer.getValue()).flatMap(new ValueConverter(0)).orElse(null);
                Intrinsics.checkNotNullParameter(fieldServerId, "fieldServerId");
                Bundle bundle = new Bundle();
                bundle.putString("field server id", fieldServerId);
                bundle.putString("selected operation", str);
                bundle.putString("selected layer", str2);
                FieldWorkListFragment fieldWorkListFragment = new FieldWorkListFragment();
                fieldWorkListFragment.setArguments(bundle);
                // Every click shows a new sheet with a null tag in the map fragment's child
                // fragment manager.
                fieldWorkListFragment.show(mapFragment.getChildFragmentManager(), (String) null);
        }
    }
}
