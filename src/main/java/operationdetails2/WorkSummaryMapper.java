/*
 * Turns a WorkStatus into the WorkStatusData for one operation's work-progress display. It reads
 * the operation and its field boundary from the embeds captured at construction, and takes
 * strings, colours and the area unit label from the owning view model. The status picks the title
 * first. Worked and boundary areas then feed the remaining or overworked text, the percentage and
 * the two main labels. Measurements looked up by key supply the productivity and finish-time
 * texts, and the status may be lowered to ACTIVE before the labels are chosen; the result carries
 * that lowered value.
 */
package operationdetails2;

import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

import com.wellatec.api.axiom.generated.v3.EventMeasurement;
import com.wellatec.myoperations.R;
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds;
import com.wellatec.myoperations.data.pojo.SimpleUnitValue;
import com.wellatec.myoperations.utility.FieldOperationFormatter;
import com.wellatec.myoperations.utility.OperationColors;

import entity.FieldBoundary;
import entity.FieldOperation;
import functions.ValueMapper;
import measure.AreaValue;
import numbers.NumberFormatter;

import java.math.RoundingMode;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.PeriodType;

public final class WorkSummaryMapper implements ValueMapper {

    @Override
    public final Object apply(Object obj) {
        // The status must not be null, since switching on a null enum throws a
        // NullPointerException.
        WorkStatus status = (WorkStatus) obj;
        OperationDetailsViewModel this$0 = owner;
        String title;
        switch (status) {
            case INACTIVE:
                title = this$0.getStringRes(R.string.WORK_REMAINING);
                break;
            case ACTIVE:
                title = this$0.getStringRes(R.string.WORK_IN_PROGRESS);
                break;
            // Both in-progress statuses share one title, so lowering ESTIMATED_TIME_REMAINING to
            // ACTIVE later does not change it.
            case ESTIMATED_TIME_REMAINING:
                title = this$0.getStringRes(R.string.WORK_IN_PROGRESS);
                break;
            case COMPLETE:
                title = this$0.getStringRes(R.string.APPLICATOR_EVENT_WORK_COMPLETED);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        FieldOperationWithEmbeds embeds = fieldOperationWithEmbeds;
        FieldOperation fieldOperation;
        String operationType;
        if (embeds != null && (fieldOperation = embeds.getFieldOperation()) != null) {
            operationType = fieldOperation.operationType;
        } else {
            operationType = null;
        }
        // The accent colour comes from the operation type string; a missing operation passes null
        // as the type.
        int color = OperationColors.getColor(this$0.context, operationType);
        FieldOperation fieldOperation1;
        if (embeds != null) {
            fieldOperation1 = embeds.getFieldOperation();
        } else {
            fieldOperation1 = null;
        }
        // A completed operation gets the gray label colour whatever its type. Otherwise harvest,
        // application, seeding and tillage are tested in that order, falling back to the primary
        // text colour.
        int labelColorRes = status == WorkStatus.COMPLETE ? R.color.gray900
                : fieldOperation1 != null && fieldOperation1.isHarvest() ? R.color.harvest_dark
                : fieldOperation1 != null && fieldOperation1.isApplication() ? R.color.application_dark
                : fieldOperation1 != null && fieldOperation1.isSeeding() ? R.color.seeding_dark
                : fieldOperation1 != null && fieldOperation1.isTillage() ? R.color.tillage_dark
                : R.color.text_primary;
        FieldOperation fieldOperation2;
        SimpleUnitValue workedArea;
        double completedArea;
        // A missing operation or worked area counts as zero completed area, and below, a missing
        // boundary or boundary area counts as zero total area.
        if (embeds != null && (fieldOperation2 = embeds.getFieldOperation()) != null
                && (workedArea = fieldOperation2.workedArea) != null) {
            completedArea = workedArea.getValue();
        } else {
            completedArea = 0.0;
        }
        FieldBoundary boundary;
        AreaValue boundaryArea;
        double totalArea;
        if (embeds != null && (boundary = embeds.getBoundary()) != null && (boundaryArea = boundary.area) != null) {
            totalArea = boundaryArea.value;
        } else {
            totalArea = 0.0;
        }
        // Remaining area goes negative when more was worked than the boundary holds; for example,
        // 12 worked of 10 gives -2.
        SimpleUnitValue remainingArea = new SimpleUnitValue(totalArea - completedArea, "");
        String remainingText = remainingArea.getValueAsString(false);
        // Areas below one unit get two decimal places
        if (remainingArea.getValue() < 1.0 && remainingArea.getValue() > 0.0) {
            // For example, 0.456 becomes 0.46; zero and negative values keep the default text.
            remainingText = NumberFormatter.format(remainingArea.getValue(), 2, 2, RoundingMode.HALF_UP);
        }
        boolean hasBoundary = (embeds != null ? embeds.getBoundary() : null) != null;
        // With 7.5 of 10 worked this gives 75. If the total is 0 and some work is done, the
        // division yields infinity and the cast gives Integer.MAX_VALUE, so the operation counts
        // as overworked; 0 of 0 gives NaN, which casts to 0.
        int percentWorked = (int) (100 * (completedArea / totalArea));
        boolean overworked = percentWorked > 100;
        String areaText;
        if (overworked) {
            // The overworked amount is completed minus total, so 12 of 10 fills the placeholder
            // with 2 plus the unit label.
            SimpleUnitValue overworkedArea = new SimpleUnitValue(completedArea - totalArea, "");
            areaText = this$0.getStringRes(R.string.AREA_OVERWORKED)
                    .replace("{0}", overworkedArea.getValueAsString(false) + " " + this$0.getAreaUnitLabel());
        } else {
            if (embeds != null) {
                FieldOperation fieldOperation3 = embeds.getFieldOperation();
                if (fieldOperation3 != null) {
                    SimpleUnitValue worked = fieldOperation3.workedArea;
                    if (worked != null) {
                        worked.getUnit();
                    }
                }
            }
            // The remaining text here already uses the two-place form for fractions between zero
            // and one.
            areaText = this$0.getStringRes(R.string.AREA_REMAINING)
                    .replace("{0}", remainingText + " " + this$0.getAreaUnitLabel());
        }
        PeriodType periodType = FieldOperationFormatter.PERIOD_TYPE;
        // A null estimate becomes an empty string, so the length check below covers both cases.
        String timeRemaining = FieldOperationFormatter.Companion.getTimeRemainingText(
                embeds != null ? embeds.getFieldOperation() : null);
        if (timeRemaining == null) {
            timeRemaining = "";
        }
        // Without a time estimate the work is shown as plainly in progress
        if (timeRemaining.length() == 0 && status == WorkStatus.ESTIMATED_TIME_REMAINING) {
            status = WorkStatus.ACTIVE;
        }
        Pair<String, String> labels;
        // The estimate case puts time remaining first and remaining area second, while the other
        // statuses lead with worked area.
        if (status == WorkStatus.ESTIMATED_TIME_REMAINING) {
            String remainingWithUnit = remainingText + " " + this$0.getAreaUnitLabel();
            labels = new Pair<>(timeRemaining, remainingWithUnit);
        } else {
            FieldOperation fieldOperation3;
            SimpleUnitValue worked;
            if (embeds != null && (fieldOperation3 = embeds.getFieldOperation()) != null) {
                worked = fieldOperation3.workedArea;
            } else {
                worked = null;
            }
            // A missing worked area is shown as zero.
            if (worked == null) {
                worked = new SimpleUnitValue(0.0, "");
            }
            String workedText = worked.getValueAsString(false);
            if (worked.getValue() < 1.0 && worked.getValue() > 0.0) {
                workedText = worked.getValueAsString(2);
            }
            // Only COMPLETE reaches this branch, because ESTIMATED_TIME_REMAINING was handled
            // above; it gets an empty second label.
            if (status != WorkStatus.INACTIVE && status != WorkStatus.ACTIVE) {
                String workedWithUnit = workedText + " " + this$0.getAreaUnitLabel();
                labels = new Pair<>(workedWithUnit, "");
            } else {
                String workedWithUnit = workedText + " " + this$0.getAreaUnitLabel();
                // The AREA_COMPLETED string has its placeholder removed, because the worked figure
                // sits in the first label.
                String completedLabel = this$0.getStringRes(R.string.AREA_COMPLETED).replace("{0}", "");
                labels = new Pair<>(workedWithUnit, completedLabel);
            }
        }
        // A found measurement is formatted with its own unit ID; a missing one ends as an empty
        // label.
        EventMeasurement areaProductivity = FieldOperationFormatter.Companion.findMeasurement(
                embeds != null ? embeds.getFieldOperation() : null, "vrAreaProductivity");
        String areaProductivityText;
        if (areaProductivity != null) {
            double value = areaProductivity.getValue().doubleValue();
            String unitId = areaProductivity.getUnitId();
            areaProductivityText = new SimpleUnitValue(value, unitId).getValueWithUnitAsString(false, 1);
        } else {
            areaProductivityText = null;
        }
        String areaProductivityLabel = areaProductivityText == null ? "" : areaProductivityText;
        FieldOperation fieldOperation3;
        if (embeds != null) {
            fieldOperation3 = embeds.getFieldOperation();
        } else {
            fieldOperation3 = null;
        }
        // Use the first productivity measurement the operation reports
        EventMeasurement massProductivity = FieldOperationFormatter.Companion.findMeasurement(fieldOperation3,
                "vrMassProductivity");
        String productivityText;
        if (massProductivity != null) {
            double value = massProductivity.getValue().doubleValue();
            String unitId = massProductivity.getUnitId();
            productivityText = new SimpleUnitValue(value, unitId).getValueWithUnitAsString(false, 1);
        } else {
            EventMeasurement volumeProductivity = FieldOperationFormatter.Companion.findMeasurement(fieldOperation3,
                    "vrVolumeProductivity");
            if (volumeProductivity != null) {
                double value = volumeProductivity.getValue().doubleValue();
                String unitId = volumeProductivity.getUnitId();
                productivityText = new SimpleUnitValue(value, unitId).getValueWithUnitAsString(false, 1);
            } else {
                EventMeasurement forageProductivity = FieldOperationFormatter.Companion.findMeasurement(
                        fieldOperation3, "vrForageMassProductivity");
                if (forageProductivity != null) {
                    double value = forageProductivity.getValue().doubleValue();
                    String unitId = forageProductivity.getUnitId();
                    productivityText = new SimpleUnitValue(value, unitId).getValueWithUnitAsString(false, 1);
                } else {
                    EventMeasurement baleProductivity = FieldOperationFormatter.Companion.findMeasurement(
                            fieldOperation3, "vrBaleProductivity");
                    if (baleProductivity != null) {
                        double value = baleProductivity.getValue().doubleValue();
                        String unitId = baleProductivity.getUnitId();
                        productivityText = new SimpleUnitValue(value, unitId).getValueWithUnitAsString(false, 1);
                    } else {
                        productivityText = null;
                    }
                }
            }
        }
        String productivityLabel = productivityText == null ? "" : productivityText;
        EventMeasurement timeRemainingMeasurement = FieldOperationFormatter.Companion.findMeasurement(
                embeds != null ? embeds.getFieldOperation() : null, "vrPredictedOperationTimeRemaining");
        String finishTime;
        // Only show an expected finish time when it is less than a day away
        if (timeRemainingMeasurement != null && timeRemainingMeasurement.getValue().doubleValue()
                < Duration.standardHours(24L).getStandardSeconds()) {
            // The int cast truncates the value to whole seconds before it is added to the current
            // time.
            DateTime time = DateTime.now().plusSeconds((int) timeRemainingMeasurement.getValue().doubleValue());
            finishTime = FieldOperationFormatter.TIME_FORMATTER.print(time);
        } else {
            finishTime = null;
        }
        String finishTimeLabel = finishTime == null ? "" : finishTime;
        String str2 = labels.getFirst();
        String str3 = labels.getSecond();
        ColorStateList list = ColorStateList.valueOf(color);
        // The label colour is resolved from its resource here, and the result carries the possibly
        // lowered status.
        return new WorkStatusData(status, title, str2, str3, ContextCompat.getColor(this$0.context, labelColorRes), areaText, hasBoundary, percentWorked, list,
                overworked, areaProductivityLabel, finishTimeLabel, productivityLabel);
    }

    public final OperationDetailsViewModel owner;
    /**
     * Fixed at construction. apply reads only this snapshot, so a changed operation needs a new
     * mapper.
     */
    public final FieldOperationWithEmbeds fieldOperationWithEmbeds;

    public WorkSummaryMapper(OperationDetailsViewModel owner, FieldOperationWithEmbeds fieldOperationWithEmbeds) {
        this.owner = owner;
        this.fieldOperationWithEmbeds = fieldOperationWithEmbeds;
    }
}
