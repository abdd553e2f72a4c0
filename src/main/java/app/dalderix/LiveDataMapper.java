package app.dalderix;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.m0_2;

import app.repository.FieldsRepository;
import app.repository.MapImageStatusRepository;
import app.repository.OperationSelectionViewModel;
import app.repository.ProductViewModel;
import analyze.AnalyzeViewModel;
import app.machine.monitor.FleetOptimizationViewModel;
import app.model.SolbeLorRequest;
import app.fenridor.LorneTroRateViewModel;

import com.wellatec.myoperations.data.local.entity.OrgEntity;
import com.wellatec.myoperations.data.pojo.SolbeLorStatusType;

import hp.k_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import o.a_2;

import org.joda.time.DateTime;

import vo.w_2;

/**
 * source is cast according to kind, so it must have the type that the matching case expects.
 */
public final class LiveDataMapper implements a_2 {
    public final int kind;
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
                k_2.h(viewModel, "this$0");
                LiveData data;
                // A missing org, or a null result from getChemicals, falls back to an m0_2 holding
                // an empty list.
                if (orgEntity != null) {
                    data = ProductViewModel.getChemicals$default(viewModel.chemicalRepository, orgEntity.getId(), null, 14);
                    if (data != null) {
                        return data;
                    }
                }
                data = new m0_2(new ArrayList());
                return data;
            }
            case 1: {
                LorneTroRateViewModel viewModel = (LorneTroRateViewModel) trackingRepository;
                Set set = (Set<Long>) it;
                k_2.h(viewModel, "this$0");
                k_2.g(set, "cropIds");
                // The set is passed through w_2.D0 before the lookup by ids.
                List fIds = w_2.D0(set);
                OperationSelectionViewModel cropTypeRepository = viewModel.cropTypeRepository;
                cropTypeRepository.getClass();
                return cropTypeRepository.fieldIdSource.getByIds(fIds);
            }
            case 2: {
                FleetOptimizationViewModel viewModel = (FleetOptimizationViewModel) trackingRepository;
                String oemId = (String) it;
                k_2.h(viewModel, "this$0");
                return viewModel.machinesRepository.getMachine(oemId);
            }
            case 3: {
                FieldsRepository fieldsRepository = (FieldsRepository) trackingRepository;
                OrgEntity orgEntity = (OrgEntity) it;
                int i = FieldsRepository.MAX_RETRIES_UNUSED;
                k_2.h(fieldsRepository, "this$0");
                // With no org, a new m0_2 is returned instead of querying the DAO.
                if (orgEntity != null) {
                    String orgId = orgEntity.getId();
                    return fieldsRepository.fieldDao.getByOrgId(orgId);
                } else {
                    return new m0_2();
                }
            }
            case 4: {
                MapImageStatusRepository mapImageStatusRepository = (MapImageStatusRepository) trackingRepository;
                OrgEntity orgEntity = (OrgEntity) it;
                LiveData data;
                // A null org gives an m0_2 holding null rather than a DAO query.
                if (orgEntity == null) {
                    data = new m0_2(null);
                } else {
                    // This is the first day of the calendar year nine years before the current
                    // one. The time of day is dropped by the yyyyMMdd format.
                    Date minimum = new DateTime()
                            .minusYears(9)
                            .dayOfYear()
                            .withMinimumValue()
                            .toDate();

                    int i = SolbeLorRequest.DEFAULT_INDEX;
                    // Locale.US keeps the formatted date in ASCII digits, whatever the device
                    // locale is.
                    String format = new SimpleDateFormat("yyyyMMdd", Locale.US).format(minimum);
                    String orgId = orgEntity.getId();
                    SolbeLorStatusType solbeLorStatusType = SolbeLorStatusType.FIELD_OPERATION;
                    LiveData mostRecentStatus = mapImageStatusRepository.solbeLorStatusDao.getMostRecentStatus(orgId, solbeLorStatusType, format);
                    data = mostRecentStatus;
                    k_2.g(data, "dao.getMostRecentStatus(orgId, type, startOfYear)");
                }

                return data;
            }
            default: {
                AnalyzeViewModel viewModel = (AnalyzeViewModel) trackingRepository;
                viewModel.getClass();
                List list = (List) it;
                // Only an empty list returns seasonList. A non-empty list returns null, and a null
                // list throws here.
                int recoveredListSize = list.size();
                if (recoveredListSize <= 0) {
                    liveData = viewModel.seasonList;
                }

                return liveData;
            }
        }
    }
}
