/*
 * Maps one FieldOperationLayer to a MapLayer for a fixed field operation. The layer's unit comes
 * from its variable representation and the org's unit system and preferences. When a statistics
 * entry with a matching layer name exists, the layer also gets that entry's formatted average as
 * its value and as a single labeled entry. Matching uses SwitchPredicate kind 0, a
 * case-insensitive name comparison, and keeps only the first match. The statistics, operation, org
 * and context are fixed at construction, so one instance can map every layer of one operation.
 */
package app.maplayers;

import android.content.Context;

import com.wellatec.api.axiom.generated.v3.EventMeasurement;
import com.wellatec.api.axiom.generated.v3.FieldOperation;
import com.wellatec.api.axiom.generated.v3.FieldOperationLayer;
import com.wellatec.api.axiom.generated.v3.FieldOperationLayerStatistics;
import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.data.local.entity.OrgEntity;

import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import app.map.UnitLabels;

import app.operations2.MapLayer;
import app.operations2.OperationCategory;

import app.ui3.LabeledEntry;

import app.units3.MeasurementConverter;
import app.units3.UnitSystem;

public final class LayerInfoMapper implements Function {

    public final MeasurementFormatter owner;
    public final List<FieldOperationLayerStatistics> statistics;
    public final FieldOperation fieldOperation;
    public final OrgEntity org;
    public final Context context;

    public LayerInfoMapper(
            MeasurementFormatter measurementFormatter,
            List<FieldOperationLayerStatistics> statistics,
            FieldOperation fieldOperation,
            OrgEntity org,
            MyOperationApplication context
    ) {
        this.owner = measurementFormatter;
        this.statistics = statistics;
        this.fieldOperation = fieldOperation;
        this.org = org;
        this.context = context;
    }

    @Override
    public final Object apply(Object o) {
        FieldOperationLayer layer = (FieldOperationLayer) o;
        // No matching entry leaves value and entries unset on the returned layer; later entries
        // with the same name are never consulted.
        FieldOperationLayerStatistics fome = (FieldOperationLayerStatistics) statistics
                .stream()
                .filter(new SwitchPredicate(layer, 0))
                .findFirst()
                .orElse(null);

        MapLayer mapLayer = new MapLayer();
        mapLayer.name = layer.getLayer();
        mapLayer.operationId = fieldOperation.getId();
        // Every layer built here gets the UFO category, whatever its name.
        mapLayer.category = OperationCategory.UFO;
        mapLayer.unit = MeasurementConverter.unitForVariableRepId(
                layer.getVariableRepresentation(),
                UnitSystem.Companion.fromName(org.getUnitOfMeasurePreference()),
                org.getOrganizationPreferences());

        if (fome != null) {

            // The average is null when the entry carries no statistics block, which skips the
            // value below unless the layer is Equipment.
            EventMeasurement avg = fome.getStatistics() == null
                                   ? null
                                   : fome.getStatistics().getAverageValue();
            // Case-sensitive, unlike the name match above. An Equipment layer shows the number of
            // machines on the operation with an empty unit id, replacing any stored average.
            // Example: three machines give 3.0, formatted as 3.
            if ("Equipment".equals(fome.getLayerName())) {
                avg = new EventMeasurement();
                avg.setValue((double) fieldOperation.getFieldOperationMachines().size());
                avg.setUnitId("");
            }

            if (avg != null) {
                String formattedNumber = owner.formatNumber(avg.getValue());
                String text = formattedNumber + " " + UnitLabels.getUnitSymbol(context, avg.getUnitId());
                // The value is the text prefixed by five spaces; the entry gets the same text
                // without the prefix.
                mapLayer.value = "     " + text;
                mapLayer.entries = Collections.singletonList(new LabeledEntry(fome.getLayerName(), text, false));
            }
        }
        return mapLayer;
    }
}
