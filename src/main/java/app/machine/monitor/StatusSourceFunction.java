/*
 * Maps one input value to a result in one of six branches, chosen by the integer given at
 * construction. Each branch treats the stored source as a different type: a fleet view model, a
 * machine setup view model, a live status view model, an operation details view model, a variety
 * id string, or a flag view model. Kind 0 and the default return LiveData from a repository
 * lookup. Kind 1 builds a flat list of machine setup rows, kind 3 a start-time label, and kind 4 a
 * matching draft. A source whose type does not fit its kind fails with a ClassCastException on the
 * first apply.
 */
package app.machine.monitor;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.lazylist.LayoutUtils;
import app.model.FieldOperationSummary2;
import app.model.MachineEntity;
import app.repository.FlagViewModel;
import app.repository.SyncTaskContext;
import app.viewmodel.mapping.ChemicalProductDraft;
import app.workdetails.StampedLabel;

import kotlin.collections.CollectionsKt;

import com.wellatec.api.axiom.generated.v3.DeviceModel;
import com.wellatec.api.axiom.generated.v3.Display;
import com.wellatec.api.axiom.generated.v3.Terminal;
import com.wellatec.api.axiom.generated.v3.Version;
import com.wellatec.myoperations.R;
import com.wellatec.myoperations.data.local.entity.OrgEntity;
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds;
import com.wellatec.myoperations.model.monitor_status.FieldOpLiveStatusViewModel;
import com.wellatec.myoperations.utility.VersionDisplay;

import androidx.arch.core.util.Function;

import machine.setup.MachineSetupItem;
import machine.setup.MachineSetupViewModel;

import operationdetails2.OperationDetailsViewModel;

import kotlin.jvm.internal.Intrinsics;

import org.apache.commons.lang3.StringUtils;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Mapping function shared by several view models; {@code kind} selects which mapping is applied.
 */
public final class StatusSourceFunction implements Function {
    /**
     * Branch selector: 0 to 4 pick their own case, and any other value falls to the default org
     * flag lookup.
     */
    public final int kind;
    /**
     * Receiver whose type depends on kind; it is cast anew on each apply and never checked up
     * front.
     */
    public final Object source;

    public StatusSourceFunction(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                MachineEntity machine = (MachineEntity) obj;
                LiveData forResult;
                // With no machine there is nothing to look up, and null is returned instead of a
                // LiveData, so callers must accept a null result for kind 0.
                if (machine != null) {
                    SyncTaskContext owner = ((FleetOptimizationViewModel) source).getBreadcrumbRepository();
                    // The lookup uses the machine's server id.
                    forResult = owner.flagStore.findById(machine.getServerId());
                } else {
                    forResult = null;
                }
                return forResult;

            case 1:
                MachineSetupViewModel viewModel = (MachineSetupViewModel) source;
                MachineEntity machineEntity = (MachineEntity) obj;
                // Four sections in display order: id header, pairings header, terminal rows,
                // display rows; they are flattened into one list at the end.
                List[] listArr = new List[4];

                ArrayList arrayList = new ArrayList();
                // The VIN header is added only when a machine exists and its VIN is non-null;
                // otherwise section 0 stays empty and the list starts at the pairings header.
                if (machineEntity != null) {
                    String label = machineEntity.getVin();
                    if (label != null) {
                        arrayList.add(new MachineSetupItem.MachineSetupIdHeader(label));
                    }
                }
                listArr[0] = arrayList;

                ArrayList arrayList2 = new ArrayList();
                Context context = viewModel.context;
                String s = context.getString(R.string.pairings);
                // The pairings header is added unconditionally, so the flattened list always holds
                // at least this one row.
                arrayList2.add(new MachineSetupItem.MachineSetupSectionHeader(s));
                listArr[1] = arrayList2;

                ArrayList arrayList3 = new ArrayList();
                if (machineEntity != null) {
                    List<Terminal> terminals = machineEntity.getTerminals().getTerminals();
                    if (terminals != null) {
                        // The initial capacity is the terminal count; rows are mapped into this
                        // list first and then copied into section 2.
                        ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) terminals, 10));
                        Iterator it = ((Iterable) terminals).iterator();
                        while (it.hasNext()) {
                            Object nextObj = it.next();
                            Terminal terminal = (Terminal) nextObj;
                            String hardwareType = terminal.getHardwareType();
                            // Hardware type falls back to the generic terminal type, so a terminal
                            // with only a type is titled by that type.
                            if (hardwareType == null) {
                                hardwareType = terminal.getType();
                            }
                            String str = context.getString(R.string.SERIAL_NUMBER_LABEL);
                            String serialNumber = terminal.getSerialNumber();
                            // Fills the "{0}" placeholder of the localized serial-number label
                            // with this terminal's serial number.
                            String number = StringUtils.replace(str, "{0}", serialNumber);
                            String str2 = context.getString(R.string.VERSION_LABEL);
                            Version firmwareVersion = terminal.getFirmwareVersion();
                            String number2 = firmwareVersion != null ? firmwareVersion.getNumber() : null;
                            // Without a firmware version or its number, the localized UNKNOWN text
                            // goes into the version label.
                            if (number2 == null) {
                                number2 = context.getString(R.string.UNKNOWN);
                            }
                            String str3 = StringUtils.replace(str2, "{0}", (String) number2);
                            arrayList4.add(new MachineSetupItem.MachineSetupTerminalModel(hardwareType, number, str3));
                        }
                        Iterator it2 = arrayList4.iterator();
                        while (it2.hasNext()) {
                            arrayList3.add((MachineSetupItem) it2.next());
                        }
                    }
                }
                listArr[2] = arrayList3;

                ArrayList arrayList5 = new ArrayList();
                if (machineEntity != null) {
                    List<Display> displaies = machineEntity.getDisplays().getDisplaies();
                    if (displaies != null) {
                        ArrayList arrayList6 = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) displaies, 10));
                        Iterator it3 = ((Iterable) displaies).iterator();
                        while (it3.hasNext()) {
                            Object next3 = it3.next();
                            Display display = (Display) next3;
                            DeviceModel deviceModel = display.getDeviceModel();
                            String name = deviceModel != null ? deviceModel.getName() : null;
                            // Displays without a device model name are titled with a literal
                            // "---".
                            if (name == null) {
                                name = "---";
                            }
                            String str4 = context.getString(R.string.SERIAL_NUMBER_LABEL);
                            String serialNumber2 = display.getSerialNumber();
                            String str5 = StringUtils.replace(str4, "{0}", serialNumber2);
                            String str6 = context.getString(R.string.VERSION_LABEL);
                            Version firmwareVersion2 = display.getFirmwareVersion();
                            // Unlike the terminal rows, the display version text comes from
                            // VersionDisplay.formatVersionLabel, which receives the possibly null
                            // firmware version.
                            String str7 = VersionDisplay.formatVersionLabel(firmwareVersion2, context);
                            String str8 = StringUtils.replace(str6, "{0}", str7);
                            arrayList6.add(new MachineSetupItem.MachineSetupDisplayModel(name, str5, str8));
                        }
                        Iterator it4 = arrayList6.iterator();
                        while (it4.hasNext()) {
                            arrayList5.add((MachineSetupItem) it4.next());
                        }
                    }
                }
                listArr[3] = arrayList5;
                // Flattening keeps section order, so a machine with a VIN, two terminals and one
                // display yields five rows: VIN header, pairings header, two terminals, one
                // display.
                return CollectionsKt.flatten((Iterable) LayoutUtils.listOfElements(listArr));

            case 2:
                // The field operation id becomes the view model's; its live status LiveData follows that id.
                ((FieldOpLiveStatusViewModel) source).setFieldOpId((String) obj);
                return ((FieldOpLiveStatusViewModel) source).getFieldOpLiveStatusMediator();

            case 3:
                OperationDetailsViewModel detailsViewModel = (OperationDetailsViewModel) source;
                FieldOperationWithEmbeds embeds = (FieldOperationWithEmbeds) obj;

                Application application = detailsViewModel.getApplication();
                String startLabel = application.getResources().getString(R.string.START_TIME);

                // Start time stays null when the embeds or their field operation are missing; the
                // label is still built with the localized START_TIME text.
                DateTime startTime = null;
                if (embeds != null) {
                    FieldOperationSummary2 fieldOperation = embeds.getFieldOperation();
                    if (fieldOperation != null) {
                        startTime = fieldOperation.getStartDate();
                    }
                }
                return new StampedLabel(startTime, startLabel);

            case 4:
                String varietyId = (String) source;
                List drafts = (List) obj;
                if (drafts != null) {
                    Iterator invoke2 = ((Iterable) drafts).iterator();
                    Object match = null;
                    while (invoke2.hasNext()) {
                        Object next = invoke2.next();
                        // areEqual is null-safe, so a draft with a null uuid matches a null
                        // variety id; the first match wins and later duplicates are ignored.
                        if (Intrinsics.areEqual(((ChemicalProductDraft) next).getUuid(), varietyId)) {
                            match = next;
                            break;
                        }
                    }
                    // Null is returned when no draft matches, and also when the list itself is
                    // null.
                    return (ChemicalProductDraft) match;
                }
                return null;

            default:
                OrgEntity orgEntity = (OrgEntity) obj;
                LiveData byId;
                if (orgEntity != null) {
                    byId = ((FlagViewModel) source).categoryRepo.getLatestByOrgId(orgEntity.getId()); // count(id) > 0: the org has flags
                } else {
                    // With no org, a LiveData already holding FALSE is returned, so observers
                    // still get a value.
                    Boolean bool = Boolean.FALSE;
                    byId = new MutableLiveData<>(bool);
                }
                return byId;
        }
    }
}
