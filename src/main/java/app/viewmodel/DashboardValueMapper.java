/*
 * Packs several unrelated one-argument conversions into one Kotlin Function1, chosen by the
 * variant given to the constructor. The cases negate a Boolean, test a company for null, emit a
 * consumable true for an org, keep the machines that have a recent breadcrumb, pick 8 or 0 from a
 * field operation's kind, map a work type to selection modes, and take a set's first string. The
 * instance holds no state beyond the variant, so one object always applies the same case.
 */
package app.viewmodel;

import com.wellatec.myoperations.data.local.entity.OrgEntity;
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds;
import com.wellatec.myoperations.data.pojo.MachineWithBreadcrumb;
import com.wellatec.myoperations.utility.ConsumableValue;

import app.map.MapTabViewModel;
import app.map.UnitLabels;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import machinelist.MachineListItem;

import app.model.CompanyEntity;

import app.viewmodel.mapping.PlanTabViewModel;

import app.plan.WorkPlanViewModel.WorkTypeSwitchMap;
import app.viewmodel.mapping.SelectionMode;

import machine.status.WorkType;

import app.model.FieldOperationSummary2;

import operationdetails2.OperationDetailsViewModel;

/**
 * The variant picks which conversion invoke runs; obj must be of that case's type or the cast
 * throws ClassCastException.
 */
public final class DashboardValueMapper implements kotlin.jvm.functions.Function1<Object, Object> {
  public final int variant;

  public DashboardValueMapper(int variant) {
    this.variant = variant;
  }

  @Override
  public final Object invoke(Object obj) {
    switch (this.variant) {
      case 0:
        // Unboxing means a null input throws NullPointerException; true maps to false and false to
        // true.
        Boolean value = (Boolean) obj;
        Boolean isRefreshingLivedata = value;
        return !isRefreshingLivedata;

      case 1:
        CompanyEntity companyEntity = (CompanyEntity) obj;
        CompanyEntity company = companyEntity;
        return
        company != null;

      case 2:
        // The org itself is ignored; each call returns a new ConsumableValue wrapping true.
        OrgEntity org = (OrgEntity) obj;

        kotlin.reflect.KProperty<Object>[] mapProperties = MapTabViewModel.delegatedProperties2;
        return new ConsumableValue<>(Boolean.TRUE);

      case 3:
        List<MachineListItem> machineListObjects = (List<MachineListItem>) obj;
        kotlin.reflect.KProperty<Object>[] machineProperties = MapTabViewModel.delegatedProperties2;
        // Throws if the list is null.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(machineListObjects, "machineListObjects");
        Iterable<MachineListItem> iterable = machineListObjects;
        // Sized to the list's size, or to 10 if the iterable is not a Collection.
        Collection<MachineWithBreadcrumb> machines = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (MachineListItem machineListItem : iterable) {
          machines.add(machineListItem.getMachine());
        }
        Collection machinesWithBreadcrumb = new ArrayList();
        for (Object next : (List) machines) {
          // Keeps only machines whose most recent breadcrumb is non-null, in their original order.
          if (((MachineWithBreadcrumb) next).getMostRecentBreadcrumb() != null) {
            machinesWithBreadcrumb.add(next);
          }
        }
        return machinesWithBreadcrumb;

      case 4:
        FieldOperationWithEmbeds fieldOperationWithEmbeds = (FieldOperationWithEmbeds) obj;

        Map<WorkType, List<String>> map = OperationDetailsViewModel.groupedStatisticsKeys;
        FieldOperationSummary2 fieldOperation = fieldOperationWithEmbeds != null ? fieldOperationWithEmbeds.getFieldOperation() : null;
        // Returns 0 when the operation is seeding, harvest or application. It returns 8 otherwise,
        // including when the input or its field operation is null.
        return ((fieldOperation == null || !fieldOperation.isSeeding()) &&
          (fieldOperation == null || !fieldOperation.isHarvest()) &&
          (fieldOperation == null || !fieldOperation.isApplication())) ? Integer.valueOf(8) : Integer.valueOf(0);

      case 5:
        int switchIndex;
        WorkType workType = (WorkType) obj;

        if (workType == null) {
          switchIndex = -1;
        } else {
          // workTypeOrdinals maps the enum ordinal to a case number. A null work type takes -1 and
          // falls through to the empty list, as does any case number other than 1, 2 or 3.
          switchIndex = WorkTypeSwitchMap.workTypeOrdinals[workType.ordinal()];
        }
        if (switchIndex == 1) {
          return kotlin.collections.CollectionsKt.listOf(new SelectionMode[]{SelectionMode.CROP_AND_VARIETY, SelectionMode.PRODUCT_AND_TANK_MIX});
        }
        if (switchIndex == 2) {
          return kotlin.collections.CollectionsKt.listOf(SelectionMode.CROP_AND_VARIETY);
        } else if (switchIndex == 3) {
          return kotlin.collections.CollectionsKt.listOf(SelectionMode.PRODUCT_AND_TANK_MIX);
        }
        return
        kotlin.collections.CollectionsKt.emptyList();

      default:
        Set<String> it = (Set<String>) obj;

        UnitLabels unitLabels = PlanTabViewModel.cropNameResolver;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
        // CollectionsKt.first throws NoSuchElementException on an empty set; a null first element
        // returns an empty string.
        String first = (String) kotlin.collections.CollectionsKt.first(it);
        if (first == null) {
          return "";
        }
        return first;
    }
  }
}
