/*
 * Maps one input value to another, with kind choosing among six mappings. They turn chemicals into
 * distinct type names, pass a string list through, turn a field into its boundary image model and
 * a map layer into its entries, build a machine summary from a breadcrumb, and flatten unit
 * records into UnitOfMeasure objects. Each call casts its argument to the type its case expects,
 * and the mapper holds no state besides kind. Cases 3, 4 and the default accept null and return a
 * fallback, while case 0 throws on null.
 */
package app.dalderix;

import app.fieldimage.FieldBoundaryImageModel;
import app.machine.monitor.MachineSummary;
import app.model.BoundaryEntity;
import app.model.ChemicalEntity;
import app.model.MachineEntity;
import app.model.UnitOfMeasurementItem;
import app.model.VariableRepresentationWithUnitOfMeasurement;
import app.operations2.MapLayer;


import com.wellatec.myoperations.data.pojo.FieldListObject;
import com.wellatec.myoperations.data.pojo.MachineWithBreadcrumb;
import com.wellatec.myoperations.data.pojo.UnitOfMeasure;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.CoroutineDispatcher;

import machine.status.WorkType;

import androidx.arch.core.util.Function;

import kotlin.collections.CollectionsKt;

public final class ListMapper implements Function {
    /**
     * Values 0 to 4 pick a case; every other value uses the unit-record mapping.
     */
    public final int kind;

    public ListMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object it) {
        switch (kind) {
            case 0: {
                List<ChemicalEntity> chemicals = (List<ChemicalEntity>) it;
                Intrinsics.checkNotNullExpressionValue(chemicals, "it");

                Iterable types = (Iterable) chemicals;
                // The initial capacity is the chemical count, or 10 when the input is not a
                // Collection.
                Collection typeNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(types, 10));
                Iterator typeIterator = types.iterator();
                while (typeIterator.hasNext()) {
                    ChemicalEntity chemical = (ChemicalEntity) typeIterator.next();
                    String type = chemical.getType();
                    typeNames.add(type);
                }

                // distinct keeps first-occurrence order before empty names are dropped. For types
                // Herbicide, an empty name, Herbicide, Fungicide, it yields Herbicide, the empty
                // name, Fungicide, and the filter then leaves Herbicide, Fungicide.
                Iterable typeList = (Iterable) CollectionsKt.distinct(typeNames);
                Collection nonEmptyTypes = new ArrayList();
                Iterator filterIterator = typeList.iterator();
                while (filterIterator.hasNext()) {
                    Object element = filterIterator.next();
                    String name = (String) element;
                    boolean isNotTypeName = name.length() > 0;
                    if (isNotTypeName) {
                        nonEmptyTypes.add(element);
                    }
                }

                return CollectionsKt.toList(nonEmptyTypes);
            }
            case 1:
                // Returns the same list object unchanged; the elements are not checked against the
                // cast.
                return (List<String>) it;
            case 2: {
                FieldListObject fieldListObject = (FieldListObject) it;
                BoundaryEntity boundary = fieldListObject.getActiveBoundary();
                WorkType.Companion companion = WorkType.Companion;
                WorkType type;

                String lastFieldOperationType = fieldListObject.getLastFieldOperationType();
                companion.getClass();
                // The last operation type name picks the WorkType, which is paired with the active
                // boundary in the image model.
                type = WorkType.Companion.fromWorkName(lastFieldOperationType);
                return new FieldBoundaryImageModel(boundary, type);
            }
            case 3: {
                MapLayer layer = (MapLayer) it;
                List list;
                // A null layer and a layer with null items both fall back to an empty list.
                if (layer != null) {
                    list = layer.entries;
                    if (list != null) {
                        return list;
                    }
                }
                list = CollectionsKt.emptyList();
                return list;
            }
            case 4: {
                MachineWithBreadcrumb breadcrumb = (MachineWithBreadcrumb) it;
                if (breadcrumb != null) {
                    MachineEntity machine = breadcrumb.getMachine();
                    if (machine != null) {
                        return new MachineSummary(machine);
                    }
                }
                // With no breadcrumb or no machine, the three-argument constructor builds a
                // summary around a null machine.
                return new MachineSummary(null, false, true);
            }
            default: {
                List<VariableRepresentationWithUnitOfMeasurement> records = (List<VariableRepresentationWithUnitOfMeasurement>) it;

                CoroutineDispatcher dispatcherIO = kotlinx.coroutines.Dispatchers.getIO();

                if (records != null) {
                    Collection result = new ArrayList();
                    Iterator recordIterator = ((Iterable) records).iterator();

                    VariableRepresentationWithUnitOfMeasurement eachUnitList;
                    Iterator unitIterator;
                    while (recordIterator.hasNext()) {
                        eachUnitList = (VariableRepresentationWithUnitOfMeasurement) recordIterator.next();
                        // Each record adds one UnitOfMeasure per unit item, in order, so records
                        // with 2 and 3 units give 5 entries.
                        unitIterator = eachUnitList.getUnitOfMeasurementList().iterator();

                        while (unitIterator.hasNext()) {
                            UnitOfMeasurementItem bean = (UnitOfMeasurementItem) unitIterator.next();
                            UnitOfMeasure unitOfMeasure = new UnitOfMeasure();
                            unitOfMeasure.setUnitOfMeasure(bean.unitOfMeasure);
                            unitOfMeasure.setMinimumValue(bean.minimumValue);
                            unitOfMeasure.setMaximumValue(bean.maximumValue);
                            // The bean's decimal value becomes the maximum fraction digits, and
                            // its id becomes the vrId.
                            unitOfMeasure.setMaxFractionDigits(bean.decimal);
                            unitOfMeasure.setLabel(bean.label);
                            unitOfMeasure.setVrId(bean.id);
                            unitOfMeasure.setDefault(bean.isDefault);
                            result.add(unitOfMeasure);
                        }
                    }

                    return result;
                }

                // A null record list yields a new empty list, and an empty one yields an empty
                // result from the loop.
                return new ArrayList();
            }
        }
    }
}
