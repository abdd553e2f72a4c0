/*
 * Turns the editor's current value into a create-alert request when save is tapped. The value is
 * wrapped in a MeasurementAsDouble whose unit and domain id depend on the alert type, and new
 * criteria are built from it. A request listing the new criteria, plus the existing criteria when
 * there are any, goes to the parent fragment's createCustomAlert together with the request tag.
 * The editor is then dismissed whether or not a parent handled the request.
 */
package machinealerts;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.wellatec.api.axiom.generated.v3.MeasurementAsDouble;
import com.wellatec.myoperations.apiservices.pojos.CustomAlertCriteria;
import com.wellatec.myoperations.apiservices.pojos.CustomAlertRequest;
import com.wellatec.myoperations.data.pojo.UnitOfMeasure;
import com.wellatec.myoperations.map.machine_details.alerts.EditAlertsFragment;
import com.wellatec.myoperations.utility.UnitOfMeasureUtils;

import app.lazylist.LayoutUtils;

import kotlin.jvm.internal.Ref;

public final class SaveAlertClickListener implements View.OnClickListener {

    /**
     * These are the criteria the editor was opened with; they may be null, in which case the
     * request carries only the new criteria.
     */
    public final CustomAlertCriteria criteria;

    public final EditAlertsFragment fragment;
    public final String machineId;
    /**
     * Passed unchanged to createCustomAlert alongside the request.
     */
    public final String requestTag;
    public final String alertType;
    public final Ref.DoubleRef alertValue;


    public SaveAlertClickListener(
            EditAlertsFragment fragment,
            String type,
            Ref.DoubleRef alertValue,
            String machineId,
            CustomAlertCriteria customAlertCriteria,
            String requestTag) {
        this.fragment = fragment;
        this.alertType = type;
        this.alertValue = alertValue;
        this.machineId = machineId;
        this.criteria = customAlertCriteria;
        this.requestTag = requestTag;
    }

    @Override
    public final void onClick(View view) {

        EditAlertsFragment.Companion companion = EditAlertsFragment.Companion;
        EditAlertsFragment fragment = this.fragment;

        Ref.DoubleRef alertValue = this.alertValue;

        String machineId = this.machineId;

        // The value is read at tap time from the shared holder, so it includes every step made
        // since the editor opened.
        double valueAsDouble = alertValue.element;
        String type = this.alertType;

        MeasurementAsDouble measurementAsDouble = new MeasurementAsDouble();
        measurementAsDouble.setValueAsDouble(valueAsDouble);

        // Speed takes its unit from the miles-per-hour definition and idle time takes minutes; any
        // other type leaves unit and domain id unset on the measurement.
        if ("vehicle-speed".equals(type)) {
            UnitOfMeasure milesPerHour = UnitOfMeasureUtils.milesPerHourOnePerHecPerMinFocus;
            measurementAsDouble.setUnit(milesPerHour.getUnitOfMeasure());
            measurementAsDouble.setVrDomainId(milesPerHour.getVrId());
        } else if ("equipment-idle-time".equals(type)) {
            UnitOfMeasure minute = UnitOfMeasureUtils.idleTimeMinutes;
            measurementAsDouble.setUnit(minute.getUnitOfMeasure());
            measurementAsDouble.setVrDomainId(minute.getVrId());
        }

        CustomAlertCriteria customAlertCriteria = new CustomAlertCriteria(type, measurementAsDouble);
        CustomAlertCriteria existingCriteria = this.criteria;

        CustomAlertRequest customAlertRequest;
        // The new criteria come first and the existing ones second, e.g. [idle 20 min, speed 15
        // mph]; with no existing criteria the list holds just the new entry.
        if (existingCriteria != null) {
            customAlertRequest = new CustomAlertRequest(machineId,
                    LayoutUtils.listOfElements(new CustomAlertCriteria[]{customAlertCriteria, existingCriteria}));
        } else {
            customAlertRequest = new CustomAlertRequest(machineId,
                    LayoutUtils.singletonList(customAlertCriteria));
        }
        Fragment parentFragment = fragment.getParentFragment();
        CustomAlertCallbacks customAlertCallbacks;
        // A null parent, or one that does not implement the interface, means the request is
        // dropped without an error.
        if (parentFragment instanceof CustomAlertCallbacks) {
            customAlertCallbacks = (CustomAlertCallbacks) parentFragment;
        } else {
            customAlertCallbacks = null;
        }
        if (customAlertCallbacks != null) {
            customAlertCallbacks.createCustomAlert(customAlertRequest, this.requestTag);
        }
        // Dismissal always follows the callback, so the editor closes after every save tap.
        fragment.dismiss();
    }
}
