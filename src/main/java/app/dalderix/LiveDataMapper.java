/*
 * Turns an input value into a data source read from the object held in source. Kind chooses which
 * owner type source is cast to and which repository or DAO query runs. Cases 0, 3 and 4 take an
 * org and put a local MutableLiveData in place of the query when the org is null. Cases 1 and 2
 * pass their input straight to a lookup. The default case returns the owner's season list only
 * when the input list is empty, and null otherwise.
 */
package app.dalderix;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.repository.FieldsRepository;
import app.repository.MapImageStatusRepository;
import app.repository.OperationSelectionViewModel;
import app.repository.ProductViewModel;
import analyze.AnalyzeViewModel;
import app.machine.monitor.FleetOptimizationViewModel;
import app.model.SolbeLorRequest;
import app.tankmixcreation.LorneTroRateViewModel;

import com.wellatec.myoperations.data.local.entity.OrgEntity;
import com.wellatec.myoperations.data.pojo.SolbeLorStatusType;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import androidx.arch.core.util.Function;

import org.joda.time.DateTime;

import kotlin.collections.CollectionsKt;

public final class LiveDataMapper implements Function {
    /**
     * Cases 0 to 4 are explicit, and any other value uses the season-list case.
     */
    public final int kind;
    /**
     * Owner of the repository or DAO being queried; its type must match kind, or the cast in apply
     * fails.
     */
    public final Object source;

    public LiveDataMapper(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object apply(Object it) {
        int kind = this.kind;
        LiveData liveData = null;
        Object trackingRepository = this.source;
        switch (kind) {
            case 0: {
                DaldeRixViewModel viewModel = (DaldeRixViewModel) trackingRepository;
                OrgEntity orgEntity = (OrgEntity) it;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                LiveData data;
                // A missing org, or a null result from getChemicals, falls back to an MutableLiveData holding
                // an empty list.
                if (orgEntity != null) {
                    // The org id is the only argument that varies in the chemical query.
                    data = ProductViewModel.getChemicals$default(viewModel.chemicalRepository, orgEntity.getId(), null, 14);
                    if (data != null) {
                        return data;
                    }
                }
                data = new MutableLiveData(new ArrayList());
                return data;
            }
            case 1: {
                LorneTroRateViewModel viewModel = (LorneTroRateViewModel) trackingRepository;
                Set set = (Set<Long>) it;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Intrinsics.checkNotNullExpressionValue(set, "cropIds");
                // The set is turned into a list before the lookup by ids.
                List fIds = CollectionsKt.toList(set);
                OperationSelectionViewModel cropTypeRepository = viewModel.cropTypeRepository;
                cropTypeRepository.getClass();
                return cropTypeRepository.fieldIdSource.getByIds(fIds);
            }
            case 2: {
                FleetOptimizationViewModel viewModel = (FleetOptimizationViewModel) trackingRepository;
                String oemId = (String) it;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                // The input string goes to the machine lookup as it is.
                return viewModel.machinesRepository.getMachine(oemId);
            }
            case 3: {
                FieldsRepository fieldsRepository = (FieldsRepository) trackingRepository;
                OrgEntity orgEntity = (OrgEntity) it;
                int i = FieldsRepository.MAX_RETRIES_UNUSED;
                Intrinsics.checkNotNullParameter(fieldsRepository, "this$0");
                // With no org, a new MutableLiveData is returned instead of querying the DAO.
                if (orgEntity != null) {
                    String orgId = orgEntity.getId();
                    return fieldsRepository.fieldDao.getByOrgId(orgId);
                } else {
                    // This MutableLiveData holds no value, so observers receive nothing until a
                    // value is set, unlike the null-valued holder in case 4.
                    return new MutableLiveData();
                }
            }
            case 4: {
                MapImageStatusRepository mapImageStatusRepository = (MapImageStatusRepository) trackingRepository;
                OrgEntity orgEntity = (OrgEntity) it;
                LiveData data;
                // A null org gives an MutableLiveData holding null rather than a DAO query.
                if (orgEntity == null) {
                    data = new MutableLiveData(null);
                } else {
                    // Start of the window: nine years before now, moved to the first day of that
                    // year with the current time of day kept, so in year Y it is January 1 of Y
                    // minus 9.
                    Date minimum = new DateTime()
                            .minusYears(9)
                            .dayOfYear()
                            .withMinimumValue()
                            .toDate();

                    int i = SolbeLorRequest.DEFAULT_VALUE;
                    // Locale.US fixes the digits, so the DAO always receives an eight-character
                    // year-month-day string whatever the device locale.
                    String format = new SimpleDateFormat("yyyyMMdd", Locale.US).format(minimum);
                    String orgId = orgEntity.getId();
                    SolbeLorStatusType solbeLorStatusType = SolbeLorStatusType.FIELD_OPERATION;
                    // The org id, the FIELD_OPERATION status type and the formatted start date are
                    // the query arguments; the check after the call throws if the DAO returns
                    // null.
                    LiveData mostRecentStatus = mapImageStatusRepository.solbeLorStatusDao.getMostRecentStatus(orgId, solbeLorStatusType, format);
                    data = mostRecentStatus;
                    Intrinsics.checkNotNullExpressionValue(data, "dao.getMostRecentStatus(orgId, type, startOfYear)");
                }

                return data;
            }
            default: {
                AnalyzeViewModel viewModel = (AnalyzeViewModel) trackingRepository;
                viewModel.getClass();
                List list = (List) it;
                // A null input throws here. An empty list returns seasonList, while a list of 3
                // items leaves liveData as null, and that null is returned.
                int recoveredListSize = list.size();
                if (recoveredListSize <= 0) {
                    liveData = viewModel.seasonList;
                }

                return liveData;
            }
        }
    }
}
