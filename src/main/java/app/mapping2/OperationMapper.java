/*
 * Maps upstream values to LiveData for several view models, choosing the body by index and casting
 * the stored view model to the type that body expects. Body 0 compares saved field operations with
 * the items being edited and posts either crop/season edits or calibration edits through the
 * repository's API. Bodies 1 and 3 run a chemical search and a field-state load. Body 2 builds a
 * PollingLiveData of machines for an organisation. Body 4 returns cotton-module data for cotton
 * operations and an empty list otherwise. The default body turns a polling Flow of machine
 * measurements into LiveData. If the index and the view model type do not match, apply throws
 * ClassCastException.
 */
package app.mapping2;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.chemical.LornetroProductViewModel;
import app.fielddetails.FieldDetailsViewModel;
import app.fielddetails.SharedMapFieldDetailsViewModel;
import app.machine.monitor.FleetOptimizationViewModel;
import app.map.MapTabViewModel;
import app.model.FieldOperationSummary2;
import app.repository.ClientRepository;
import app.repository.CottonModuleSync;
import app.repository.MachineMeasurementsLastHour;
import app.repository.MachinesRepository;
import app.repository.SettingLookupProvider;

import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.apiservices.pojos.dataediting.CropSeasonEdit;
import com.wellatec.myoperations.apiservices.pojos.dataediting.CropSeasonEdits;
import com.wellatec.myoperations.apiservices.pojos.dataediting.PostCalEdit;
import com.wellatec.myoperations.apiservices.pojos.dataediting.PostCalEdits;
import com.wellatec.myoperations.data.local.entity.OrgEntity;
import com.wellatec.myoperations.data.pojo.DataEditingType;
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds;
import com.wellatec.myoperations.data.pojo.SimpleUnitValue;
import com.wellatec.myoperations.utility.FlowUtilsKt;
import com.wellatec.myoperations.utility.PollingLiveData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * The constructor takes the view model first and the index second. The index is not validated, so
 * any value above 4 or below 0 runs the default body.
 */
public final class OperationMapper implements Function {
    // Selects which mapping body apply() runs.
    public final int index;
    public final androidx.lifecycle.ViewModel viewModel;

    public OperationMapper(androidx.lifecycle.ViewModel viewModel, int index) {
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final Object apply(Object value) {
        int index = this.index;
        androidx.lifecycle.ViewModel viewModel = this.viewModel;
        switch (index) {
            case 0:
                BelroZaOperationEditViewModel belroZaOperationEditViewModel = (BelroZaOperationEditViewModel) viewModel;
                List list = (List) value;
                Intrinsics.checkNotNullParameter(belroZaOperationEditViewModel, "this$0");
                // Both fields are cleared at the start of every mapping, so nothing from an
                // earlier run survives. This body sets cropSeasonEdits again only on the
                // crop/season path, leaving it null on the calibration path, and it never sets
                // editedOperationId again.
                belroZaOperationEditViewModel.cropSeasonEdits = null;
                belroZaOperationEditViewModel.editedOperationId = null;
                DataEditingType editingType = belroZaOperationEditViewModel.editingType;
                DataEditingType cropAndSeasonEdit = DataEditingType.CROP_AND_SEASON_EDIT;
                // CROP_AND_SEASON_EDIT and SEASON_EDIT share one path that returns early. Every
                // other editing type, HARVEST_POST_CAL included, falls through to the calibration
                // path below.
                if (editingType == cropAndSeasonEdit || editingType == DataEditingType.SEASON_EDIT) {
                    ArrayList cropSeasonEditList = new ArrayList();
                    // The edited items are read from the LiveData at call time. If it holds null,
                    // the loop is skipped and an empty CropSeasonEdits is still stored and posted.
                    List<BelroZaItem> editingItems = (List) belroZaOperationEditViewModel.editingOperations.getValue();
                    if (editingItems != null) {
                        // Iterated without a null check, so list must be non-null whenever
                        // editingItems is non-null.
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            FieldOperationWithEmbeds fieldOperationWithEmbeds = (FieldOperationWithEmbeds) iterator.next();
                            Iterator<BelroZaItem> itemIterator = editingItems.iterator();
                            Object match;
                            // A linear scan per stored operation, so work grows with the number of
                            // stored operations times the number of edited items.
                            while (true) {
                                if (!itemIterator.hasNext()) {
                                    // Running off the end leaves match null. That means no edited
                                    // item with this operation's id has a different crop or
                                    // season, and no edit is added.
                                    match = null;
                                    break;
                                }
                                match = itemIterator.next();
                                BelroZaItem belroZaItem = (BelroZaItem) match;
                                // Stop at the item for this operation whose crop or season differs.
                                boolean changed = false;
                                if (Intrinsics.areEqual(belroZaItem.fieldOperationWithEmbeds.getFieldOperation().getId(), fieldOperationWithEmbeds.getFieldOperation().getId())) {
                                    FieldOperationWithEmbeds itemEmbeds = belroZaItem.fieldOperationWithEmbeds;
                                    // For example, take a stored operation with id A, season S1
                                    // and crop C. An edited item with id A, season S2 and crop C
                                    // stops the scan, and so does one with season S1 and crop D.
                                    // An item with id A, season S1 and crop C is passed over.
                                    if (!Intrinsics.areEqual(itemEmbeds.getFieldOperation().getCropSeason(), fieldOperationWithEmbeds.getFieldOperation().getCropSeason()) || !Intrinsics.areEqual(itemEmbeds.getFieldOperation().getCropName(), fieldOperationWithEmbeds.getFieldOperation().getCropName())) {
                                        changed = true;
                                    }
                                }
                                if (changed) {
                                    break;
                                }
                            }
                            BelroZaItem matchedItem = (BelroZaItem) match;
                            if (matchedItem != null) {
                                FieldOperationWithEmbeds matchedEmbeds = matchedItem.fieldOperationWithEmbeds;
                                String cropSeason = matchedEmbeds.getFieldOperation().getCropSeason();
                                // An edit is only added when the edited season is non-null. The
                                // crop name is sent even when null. The id comes from the stored
                                // operation, which equals the matched item's id.
                                if (cropSeason != null) {
                                    cropSeasonEditList.add(new CropSeasonEdit(fieldOperationWithEmbeds.getFieldOperation().getId(), cropSeason, matchedEmbeds.getFieldOperation().getCropName()));
                                }
                            }
                        }
                    }
                    CropSeasonEdits cropSeasonEdits = new CropSeasonEdits(cropSeasonEditList);
                    // Stored on the view model before the request is made, so it holds exactly
                    // what was sent, including an empty list.
                    belroZaOperationEditViewModel.cropSeasonEdits = cropSeasonEdits;
                    app.repository.FieldOperationRepository clientRepository = belroZaOperationEditViewModel.fieldOperationsRepository;
                    clientRepository.getClass();
                    // getApplication() must return a MyOperationApplication for this cast, and the
                    // edits go to the current organisation.
                    OrgEntity currentOrg = ((MyOperationApplication) belroZaOperationEditViewModel.getApplication()).getCurrentOrg();
                    return clientRepository.getLdaApi().postCropSeasonEditing(currentOrg.getId(), cropSeasonEdits);
                }
                ArrayList postCalEditList = new ArrayList();
                // As on the crop/season path, a null LiveData value skips all comparisons and
                // leads to an empty PostCalEdits being posted.
                List<BelroZaItem> editingList = (List) belroZaOperationEditViewModel.editingOperations.getValue();
                if (editingList != null) {
                    Iterator operationIterator = list.iterator();
                    while (operationIterator.hasNext()) {
                        FieldOperationWithEmbeds operationEmbeds = (FieldOperationWithEmbeds) operationIterator.next();
                        Iterator<BelroZaItem> editingIterator = editingList.iterator();
                        Object found;
                        // Unlike the crop/season scan, this stops at the first edited item with
                        // the same id, whether or not anything on it changed.
                        while (true) {
                            if (!editingIterator.hasNext()) {
                                found = null;
                                break;
                            }
                            found = editingIterator.next();
                            if (Intrinsics.areEqual(((BelroZaItem) found).fieldOperationWithEmbeds.getFieldOperation().getId(), operationEmbeds.getFieldOperation().getId())) {
                                break;
                            }
                        }
                        BelroZaItem foundItem = (BelroZaItem) found;
                        if (foundItem != null) {
                            DataEditingType currentType = belroZaOperationEditViewModel.editingType;
                            DataEditingType harvestPostCal = DataEditingType.HARVEST_POST_CAL;
                            FieldOperationWithEmbeds foundEmbeds = foundItem.fieldOperationWithEmbeds;
                            // Wet mass, yield and moisture are compared only for HARVEST_POST_CAL.
                            // Area below is compared for every type that reaches this path. A
                            // single operation can therefore add up to four edits.
                            if (currentType == harvestPostCal) {
                                SimpleUnitValue wetMass = foundEmbeds.getFieldOperation().getWetMass();
                                if (wetMass != null) {
                                    double wetMassValue = wetMass.getValue();
                                    SimpleUnitValue originalWetMass = operationEmbeds.getFieldOperation().getWetMass();
                                    // Compares the edited double with the stored value, or with
                                    // null when the stored operation has no wet mass, and the
                                    // comparison is exact with no tolerance. An edited 12.5
                                    // against a stored 12.0, or against no stored value, adds a
                                    // WET_MASS_CALIBRATION edit. An edited 12.5 against a stored
                                    // 12.5 adds nothing.
                                    if (!Intrinsics.areEqual(wetMassValue, originalWetMass != null ? Double.valueOf(originalWetMass.getValue()) : null)) {
                                        postCalEditList.add(new PostCalEdit(operationEmbeds.getFieldOperation().getId(), wetMass.getValue(), "WET_MASS_CALIBRATION", wetMass.getUnit()));
                                    }
                                }
                                SimpleUnitValue yieldValue = foundEmbeds.getFieldOperation().getYield();
                                if (yieldValue != null) {
                                    double yieldAmount = yieldValue.getValue();
                                    SimpleUnitValue originalYield = operationEmbeds.getFieldOperation().getYield();
                                    if (!Intrinsics.areEqual(yieldAmount, originalYield != null ? Double.valueOf(originalYield.getValue()) : null)) {
                                        postCalEditList.add(new PostCalEdit(operationEmbeds.getFieldOperation().getId(), yieldValue.getValue(), "YIELD_CALIBRATION", yieldValue.getUnit()));
                                    }
                                }
                                SimpleUnitValue harvestMoisture = foundEmbeds.getFieldOperation().getHarvestMoisture();
                                // Unlike wet mass, yield and area, moisture is compared only when
                                // the stored operation also has one. Adding a moisture where none
                                // was stored posts no moisture edit.
                                if (harvestMoisture != null && operationEmbeds.getFieldOperation().getHarvestMoisture() != null) {
                                    double moistureValue = harvestMoisture.getValue();
                                    SimpleUnitValue originalMoisture = operationEmbeds.getFieldOperation().getHarvestMoisture();
                                    if (!Intrinsics.areEqual(moistureValue, originalMoisture != null ? Double.valueOf(originalMoisture.getValue()) : null)) {
                                        postCalEditList.add(new PostCalEdit(operationEmbeds.getFieldOperation().getId(), harvestMoisture.getValue(), "MOISTURE_CALIBRATION", harvestMoisture.getUnit()));
                                    }
                                }
                            }
                            // Each edit carries the stored operation's id, the edited value and
                            // unit, and a type string sent exactly as written here.
                            SimpleUnitValue area = foundEmbeds.getFieldOperation().getArea();
                            if (area != null) {
                                double areaValue = area.getValue();
                                SimpleUnitValue originalArea = operationEmbeds.getFieldOperation().getArea();
                                if (!Intrinsics.areEqual(areaValue, originalArea != null ? Double.valueOf(originalArea.getValue()) : null)) {
                                    postCalEditList.add(new PostCalEdit(operationEmbeds.getFieldOperation().getId(), area.getValue(), "AreaWorked", area.getUnit()));
                                }
                            }
                        }
                    }
                }
                // Posted even when empty, for example when no value changed or editingOperations
                // held null.
                PostCalEdits postCalEdits = new PostCalEdits(postCalEditList);
                app.repository.FieldOperationRepository postCalRepository = belroZaOperationEditViewModel.fieldOperationsRepository;
                postCalRepository.getClass();
                OrgEntity postCalOrg = ((MyOperationApplication) belroZaOperationEditViewModel.getApplication()).getCurrentOrg();
                return postCalRepository.getLdaApi().postAreaCalibrationEditing(postCalOrg.getId(), postCalEdits);
            case 1:
                LornetroProductViewModel lornetroProductViewModel = (LornetroProductViewModel) viewModel;
                String searchString = (String) value;
                Intrinsics.checkNotNullParameter(lornetroProductViewModel, "this$0");
                // A null search string fails this check before the repository is called.
                Intrinsics.checkNotNullExpressionValue(searchString, "searchString");
                return lornetroProductViewModel.chemicalRepository.search(searchString);
            case 2:
                MapTabViewModel mapTabViewModel = (MapTabViewModel) viewModel;
                OrgEntity orgEntity = (OrgEntity) value;
                KProperty<Object>[] delegatedProperties = MapTabViewModel.delegatedProperties2;
                Intrinsics.checkNotNullParameter(mapTabViewModel, "this$0");
                // A null organisation gives a MutableLiveData with no value set, so observers
                // receive nothing until a non-null organisation is mapped.
                if (orgEntity == null) {
                    return new MutableLiveData();
                }
                String orgId = orgEntity.getId();
                // The view model scope is cancelled when the view model is cleared, which ends any
                // coroutine work started in it.
                CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope(mapTabViewModel);
                MachinesRepository machinesRepository = mapTabViewModel.machinesRepository;
                machinesRepository.getClass();
                Intrinsics.checkNotNullParameter(orgId, "orgId");
                SettingLookupProvider settingLookupProvider = new SettingLookupProvider(machinesRepository, orgId);
                kotlinx.coroutines.CoroutineDispatcher dispatcher = machinesRepository.helper.io();
                StringBuilder builder = new StringBuilder("polling for machines for org id ");
                builder.append(orgId);
                CoroutineName coroutineName = new CoroutineName(builder.toString());
                dispatcher.getClass();
                // Each new organisation builds a fresh PollingLiveData. It is given an empty list,
                // 5000 ms, the lookup provider, the view model scope, and the IO dispatcher
                // combined with a coroutine name that includes the organisation id.
                return new PollingLiveData(EmptyList.INSTANCE, 5000L, settingLookupProvider, scope, dispatcher.plus(coroutineName));
            case 3:
                FieldDetailsViewModel fieldDetailsViewModel = (FieldDetailsViewModel) viewModel;
                OrgEntity org = (OrgEntity) value;
                Intrinsics.checkNotNullParameter(fieldDetailsViewModel, "this$0");
                // The same load as ViewModelMapper's body 2 but with MODIFY_WORK. The organisation
                // is passed on even when null.
                return fieldDetailsViewModel.loadFieldState(org, "MODIFY_WORK");
            case 4:
                SharedMapFieldDetailsViewModel sharedMapFieldDetailsViewModel = (SharedMapFieldDetailsViewModel) viewModel;
                FieldOperationWithEmbeds embeds = (FieldOperationWithEmbeds) value;
                Intrinsics.checkNotNullParameter(sharedMapFieldDetailsViewModel, "this$0");
                LiveData modules;
                if (embeds != null) {
                    FieldOperationSummary2 fieldOperation = embeds.getFieldOperation();
                    if (fieldOperation != null) {
                        // Only a crop name exactly equal to COTTON queries the DAO. Any other
                        // crop, including a lower-case spelling, gets an empty list.
                        if (Intrinsics.areEqual(fieldOperation.getCropName(), "COTTON")) {
                            String fieldOperationId = fieldOperation.getId();
                            CottonModuleSync cottonModuleSync = sharedMapFieldDetailsViewModel.harvestIdentificationRepository;
                            cottonModuleSync.getClass();
                            modules = cottonModuleSync.getCottonModuleDao().findImage(fieldOperationId);
                        } else {
                            modules = new MutableLiveData(EmptyList.INSTANCE);
                        }
                        // If findImage gives null, control falls through to the empty-list
                        // fallback below instead of returning null.
                        if (modules != null) {
                            return modules;
                        }
                    }
                }
                modules = new MutableLiveData(EmptyList.INSTANCE);
                return modules;
            default:
                FleetOptimizationViewModel fleetOptimizationViewModel = (FleetOptimizationViewModel) viewModel;
                String machineId = (String) value;
                Intrinsics.checkNotNullParameter(fleetOptimizationViewModel, "this$0");
                // A null machine id fails this check before any polling starts.
                Intrinsics.checkNotNullExpressionValue(machineId, "machineid");
                MachinesRepository fleetRepository = fleetOptimizationViewModel.getMachinesRepository();
                fleetRepository.getClass();
                MachineMeasurementsLastHour machineMeasurementsLastHour = new MachineMeasurementsLastHour(fleetRepository, machineId);
                // pollingFlow receives the repository's timeoutMillis as its first argument, where
                // PollingMapper's default body passes 30 seconds.
                Flow flow = FlowUtilsKt.pollingFlow(fleetRepository.timeoutMillis, machineMeasurementsLastHour);
                kotlinx.coroutines.CoroutineDispatcher ioDispatcher = fleetRepository.helper.io();
                CoroutineName measurementsName = new CoroutineName("Polling Machine Measurements");
                ioDispatcher.getClass();
                // flowOn runs the upstream polling on the IO dispatcher. asLiveData collects only
                // while the LiveData has active observers and cancels collection after a timeout
                // once none remain.
                return androidx.lifecycle.FlowLiveDataConversions.asLiveData(FlowKt.flowOn(flow, ioDispatcher.plus(measurementsName)));
        }
    }
}
