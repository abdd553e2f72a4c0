/*
 * One LiveData observer class serves two unrelated screens, chosen by kind, and casts first and
 * second differently for each. With kind 0 it ignores the emitted value and rebuilds a rate-entry
 * unit selection from the RateEntryViewModel in second. It then writes that selection into the
 * MediatorLiveData in first. Any other kind reads the emitted value as offline maps settings and
 * shows ON or OFF under the offline maps item view, using the fragment in second to look up the
 * string. A pair that does not match its kind fails with ClassCastException.
 */
package app.creatework;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;

import com.wellatec.myoperations.R;
import com.wellatec.myoperations.data.pojo.UnitOfMeasure;
import com.wellatec.myoperations.map.map_settings.MapSettingsMainFragment;

import app.equipment.uimodel.OfflineMapsSettings;
import machine.status.WorkType;
import mapsettings.MapSettingsItemView;

public final class MapSettingsObserver implements androidx.lifecycle.Observer {
    /**
     * Selects the branch in onChanged: 0 is the rate-entry case and every other value is the
     * offline maps case.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public MapSettingsObserver(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MediatorLiveData) this.first;
                RateEntryViewModel rateEntryViewModel = (RateEntryViewModel) this.second;
                Intrinsics.checkNotNullParameter(liveData, "$this_apply");
                Intrinsics.checkNotNullParameter(rateEntryViewModel, "this$0");
                WorkType workType = rateEntryViewModel.workType;
                // Maps the work type through the switch table to a case number. A null work type
                // gives -1, which matches no case below and leaves the result hidden.
                int workTypeIndex = workType == null ? -1 : RateEntryViewModel.WorkTypeSwitchMap.$SwitchMap$machine$status$WorkType[workType.ordinal()];
                // The result starts as 8 (View.GONE), and a case below may switch it to 0
                // (View.VISIBLE). Case 1 always shows it, case 2 once a product is selected, case
                // 3 once a material is selected, and case 4 only for the three equipment types
                // named below.
                int visibility = 8;
                if (workTypeIndex == 1) {
                    visibility = 0;
                } else if (workTypeIndex != 2) {
                    if (workTypeIndex == 3) {
                        if (rateEntryViewModel.materialSelection.getValue() != null) {
                            visibility = 0;
                        }
                    } else if (workTypeIndex == 4) {
                        String equipmentType = rateEntryViewModel.equipmentType;
                        if (equipmentType != null) {
                            int hashCode = equipmentType.hashCode();
                            // The string hash is compared first and equals then confirms the
                            // match, so a matching hash alone never makes the view visible.
                            if (hashCode != 156243159
                                    ? (hashCode != 950074687
                                    ? hashCode == 2095930008 && equipmentType.equals("specialtyharvester")
                                    : equipmentType.equals("combine"))
                                    : equipmentType.equals("spfhharvester")) {
                                visibility = 0;
                            }
                        }
                    }
                } else if (rateEntryViewModel.productSelection.getValue() != null) {
                    visibility = 0;
                }
                // The work type is read again to pick the error message. Case 1 gets the depth
                // error. Case 4 gets the weight message for combine or spfhharvester, the yield
                // message for specialtyharvester, and the rate error otherwise. Every other case,
                // including a null work type, gets the rate error.
                WorkType errorWorkType = rateEntryViewModel.workType;
                int errorWorkTypeIndex = errorWorkType == null ? -1 : RateEntryViewModel.WorkTypeSwitchMap.$SwitchMap$machine$status$WorkType[errorWorkType.ordinal()];
                int errorMessageId = R.string.DEPTH_ERROR;
                if (errorWorkTypeIndex != 1) {
                    if (errorWorkTypeIndex != 4) {
                        errorMessageId = R.string.RATE_ERROR;
                    } else {
                        String errorEquipmentType = rateEntryViewModel.equipmentType;
                        if (errorEquipmentType != null) {
                            int errorHashCode = errorEquipmentType.hashCode();
                            if (errorHashCode != 156243159) {
                                if (errorHashCode != 950074687) {
                                    if (errorHashCode != 2095930008 || !errorEquipmentType.equals("specialtyharvester")) {
                                        errorMessageId = R.string.RATE_ERROR;
                                    } else {
                                        errorMessageId = R.string.YIELD_ERROR_MESSAGE;
                                    }
                                } else if (!errorEquipmentType.equals("combine")) {
                                    errorMessageId = R.string.RATE_ERROR;
                                } else {
                                    errorMessageId = R.string.WEIGHT_ERROR_MESSAGE;
                                }
                            } else if (!errorEquipmentType.equals("spfhharvester")) {
                                errorMessageId = R.string.RATE_ERROR;
                            } else {
                                errorMessageId = R.string.WEIGHT_ERROR_MESSAGE;
                            }
                        } else {
                            errorMessageId = R.string.RATE_ERROR;
                        }
                    }
                }
                // A work type with no stored rate yields an empty string rather than null. The
                // unit lookup has no such default and may pass null.
                String rate = (String) rateEntryViewModel.rateByWork.get(rateEntryViewModel.workType);
                // setValue must be called on the main thread, as LiveData requires.
                liveData.setValue(new RateEntryViewModel.UnitSelection(errorMessageId, rate == null ? "" : rate, (UnitOfMeasure) rateEntryViewModel.unitByWork.get(rateEntryViewModel.workType), visibility, rateEntryViewModel.getRateLabelId()));
                return;
            default:
                MapSettingsItemView mapSettingsItemView = (MapSettingsItemView) this.first;
                Fragment mapSettingsMainFragment = (MapSettingsMainFragment) this.second;
                // Only this branch uses the emitted value, which must be OfflineMapsSettings.
                OfflineMapsSettings offlineMapsSettings = (OfflineMapsSettings) value;
                MapSettingsMainFragment.Companion companion = MapSettingsMainFragment.Companion;
                Intrinsics.checkNotNullParameter(mapSettingsItemView, "$offlineMapsItem");
                Intrinsics.checkNotNullParameter(mapSettingsMainFragment, "this$0");
                // Fragment.getString needs the fragment attached to a context when the settings
                // change.
                mapSettingsItemView.getSubheadingOne().setText(mapSettingsMainFragment.getString(offlineMapsSettings.getStoreMapsOffline() ? R.string.ON : R.string.OFF));
                return;
        }
    }
}
