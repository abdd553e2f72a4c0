/*
 * Maps an upstream value to a LiveData of field operations for one of two view models, always
 * scoped to the current organisation's id. Body 0 takes a list of items and observes the
 * operations on the field of the first item, while body 1 takes a machine with breadcrumb and
 * observes operations for the machine's VIN dated from one year before the call. In both bodies
 * the stored application is cast to MyOperationApplication to read the current organisation. Body
 * 0 falls back to null and body 1 falls back to a LiveData holding false.
 */
package app.mapping2;

import android.app.Application;

import androidx.arch.core.util.Function;
import androidx.lifecycle.MutableLiveData;

import app.machine.monitor.MonitorViewModel;
import app.model.FieldEntity;
import app.model.MachineEntity;
import app.repository.ClientRepository;

import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds;
import com.wellatec.myoperations.data.pojo.MachineWithBreadcrumb;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

import androidx.lifecycle.LiveData;

/**
 * Mapper with two bodies. The Application and BelroZaOperationEditViewModel constructor sets
 * index 0, and the MonitorViewModel and Application constructor sets index 1. The runtime type of
 * viewModel must match index, or the cast in apply throws ClassCastException.
 */
public final class ApplicationMapper implements Function {
    // Selects which mapping body apply() runs.
    public final int index;
    /**
     * Cast to MyOperationApplication in both bodies, so any other Application subclass fails with
     * ClassCastException on the first apply.
     */
    public final Application application;
    public final androidx.lifecycle.ViewModel viewModel;

    public ApplicationMapper(Application application, BelroZaOperationEditViewModel belroZaOperationEditViewModel) {
        this.index = 0;
        this.application = application;
        this.viewModel = belroZaOperationEditViewModel;
    }

    @Override
    public final Object apply(Object value) {
        int index = this.index;
        Application application = this.application;
        androidx.lifecycle.ViewModel viewModel = this.viewModel;
        switch (index) {
            case 0:
                BelroZaOperationEditViewModel belroZaOperationEditViewModel = (BelroZaOperationEditViewModel) viewModel;
                List list = (List) value;
                Intrinsics.checkNotNullParameter(application, "$application");
                Intrinsics.checkNotNullParameter(belroZaOperationEditViewModel, "this$0");
                // Stays null, not an empty LiveData, when the list is null or empty, or when the
                // first item has no operation, field or server id. The caller receives null in all
                // of those cases.
                LiveData result = null;
                if (list != null) {
                    // Only the first item decides the query. For a list [a, b], the field of a is
                    // observed and b is ignored. firstOrNull gives null for an empty list, which
                    // leads to the null result.
                    BelroZaItem belroZaItem = (BelroZaItem) kotlin.collections.CollectionsKt.firstOrNull(list);
                    FieldOperationWithEmbeds fieldOperationWithEmbeds;
                    FieldEntity field;
                    String serverId;
                    if (belroZaItem != null && (fieldOperationWithEmbeds = belroZaItem.fieldOperationWithEmbeds) != null && (field = fieldOperationWithEmbeds.getField()) != null) {
                        serverId = field.serverId;
                    } else {
                        serverId = null;
                    }
                    if (serverId != null) {
                        // The organisation is read at mapping time, so a later change of current
                        // organisation only takes effect when a new value is mapped.
                        String orgId = ((MyOperationApplication) application).getCurrentOrg().getId();
                        app.repository.FieldOperationRepository repository = belroZaOperationEditViewModel.fieldOperationsRepository;
                        repository.getClass();
                        Intrinsics.checkNotNullParameter(orgId, "orgId");
                        result = repository.fieldOperationDao.observeOperationByField(orgId, serverId);
                    }
                }
                return result;
            default:
                MonitorViewModel monitorViewModel = (MonitorViewModel) viewModel;
                MachineWithBreadcrumb machineWithBreadcrumb = (MachineWithBreadcrumb) value;
                Intrinsics.checkNotNullParameter(monitorViewModel, "this$0");
                Intrinsics.checkNotNullParameter(application, "$application");
                if (machineWithBreadcrumb != null) {
                    MachineEntity machine = machineWithBreadcrumb.getMachine();
                    if (machine != null) {
                        String vin = machine.getVin();
                        if (vin != null) {
                            String currentOrgId = ((MyOperationApplication) application).getCurrentOrg().getId();
                            app.repository.FieldOperationRepository clientRepository = monitorViewModel.fieldOperationsRepository;
                            clientRepository.getClass();
                            Intrinsics.checkNotNullParameter(currentOrgId, "orgId");
                            // The lower bound is fixed when the value is mapped. A query built now
                            // covers operations since this moment last year, and the bound does
                            // not advance while the returned LiveData stays observed.
                            DateTime oneYearAgo = DateTime.now().minusYears(1);
                            Intrinsics.checkNotNullExpressionValue(oneYearAgo, "oneYearAgo");
                            return clientRepository.fieldOperationDao.observeOperationByDate(currentOrgId, vin, oneYearAgo);
                        }
                    }
                }
                // A missing machine-with-breadcrumb, machine or VIN all end here. This body's
                // fallback is a LiveData holding Boolean.FALSE rather than null, and its value
                // type differs from the query result's.
                return new MutableLiveData(Boolean.FALSE);
        }
    }

    /**
     * Arguments come view model first and application second, the reverse order of the index 0
     * constructor. Mixing the two up does not compile only because the parameter types differ.
     */
    public ApplicationMapper(MonitorViewModel monitorViewModel, Application application) {
        this.index = 1;
        this.viewModel = monitorViewModel;
        this.application = application;
    }
}
