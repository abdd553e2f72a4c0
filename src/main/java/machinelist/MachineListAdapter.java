/*
 * Binds machine rows and subgroup headers for a machine list built on GenericListAdapter. For each
 * machine row it layers its own display on top of the holder's bind: a red alert icon for any HIGH
 * alert, the equipment icon, a recent working state, level percentages, a last-updated text, the
 * distance, and either an RDA button or a location button. In selection mode a radio button,
 * checked when the row's server id equals selectedMachineId, replaces those two buttons. Because
 * views are recycled, each visible state is set in both directions on every bind.
 */
package machinelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.dispatch4.ItemActionListener;

import coil.Coil;
import coil.request.ImageRequest;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch4.GenericListAdapter;
import app.dispatch4.ItemActionListener;
import app.dispatch4.ListItem;
import app.dispatch4.ValueBox;

import app.model.BreadcrumbEntity;
import app.model.MachineEntity;

import com.wellatec.api.axiom.generated.v3.Alert;
import com.wellatec.api.axiom.generated.v3.Alerts;
import com.wellatec.api.axiom.generated.v3.EquipmentIcon;
import com.wellatec.api.axiom.generated.v3.MachineCapability;
import com.wellatec.myoperations.R;
import com.wellatec.myoperations.data.pojo.MachineWithBreadcrumb;
import com.wellatec.myoperations.data.pojo.MonitorMeasurements;
import com.wellatec.myoperations.data.pojo.MonitorMeasurementsKt;
import com.wellatec.myoperations.utility.DurationFormatter;
import com.wellatec.myoperations.utility.MachineUtils;
import com.wellatec.myoperations.utility.NumberFormatter;
import com.wellatec.myoperations.utility.UnitOfMeasureUtils;

import kotlin.jvm.internal.Intrinsics;

import machine.status.EquipmentStatus;
import machine.status.StatusParser;

import model.equipment.EquipmentIconModel;

import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBElement;

import org.joda.time.DateTime;

public final class MachineListAdapter extends GenericListAdapter<MachineListItem> {
    /**
     * Passed unchanged to every MachineViewHolder this adapter creates.
     */
    public final Callbacks callbacks;
    /**
     * Compact layout flag, read only when a machine holder is created, so changing it later
     * affects only holders created afterwards.
     */
    public boolean compact = false;
    public final ItemActionListener<MachineListItem> host;
    /**
     * Server id of the machine whose radio button is checked in selection mode; null checks no
     * row.
     */
    public String selectedMachineId = null;
    /**
     * When true, each machine row hides its RDA and location buttons and shows a radio button.
     */
    public boolean selectionMode = false;
    /**
     * Detail flag handed to each new MachineViewHolder at creation.
     */
    public boolean showDetails = true;

    /**
     * Declares no methods; the adapter only passes it through to the holders.
     */
    public interface Callbacks {
    }

    /**
     * The three booleans set, in this order, selection mode, showDetails and compact.
     */
    public MachineListAdapter(ItemActionListener<MachineListItem> itemActionListener, Callbacks callbacks, boolean z, boolean z2, boolean z3) {
        this.host = itemActionListener;
        this.callbacks = callbacks;
        this.selectionMode = z;
        this.showDetails = z2;
        this.compact = z3;
        // Stable ids require getItemId to return the same value for the same machine across data
        // changes.
        setHasStableIds(true);
    }

    /** Rebinds the rows so their radio buttons follow selectedMachineId. */
    public final void refreshSelection() {
        // Rebinds every row, not just the old and new selection, so one call updates both radio
        // buttons.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(LayoutInflater layoutInflater, RecyclerView recyclerView) {
        // Subgroup header rows are bound by GenericHeaderViewHolder.
        return new GenericHeaderViewHolder(layoutInflater.inflate(R.layout.list_item_generic_header, recyclerView, false));
    }

    @Override
    public RecyclerView.ViewHolder createExtraViewHolder(LayoutInflater layoutInflater, RecyclerView recyclerView) {
        // Machine rows get the host listener plus this adapter's callbacks and layout flags.
        return new MachineViewHolder(layoutInflater.inflate(R.layout.machine_list_item, recyclerView, false), this.host, this.callbacks, this.showDetails, this.compact);
    }

    @Override
    public long getItemId(int i) {
        ListItem listItem = (ListItem) this.items.get(i);
        // A boxed machine row uses the hash of its server id, so its id follows the machine when
        // rows move; any other row uses its position, for example 3 for the row at index 3.
        return listItem instanceof ValueBox ? (long) ((MachineListItem) ((ValueBox) listItem).value).getMachine().getMachine().getServerId().hashCode() : (long) i;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The base adapter binds first, then the machine-specific views below override what it
        // set.
        super.onBindViewHolder(viewHolder, position);
        if (viewHolder instanceof MachineViewHolder) {
            MachineViewHolder holder = (MachineViewHolder) viewHolder;
            // Assumes every row bound to a MachineViewHolder holds a ValueBox wrapping a
            // MachineListItem.
            MachineListItem item = (MachineListItem) ((ValueBox) this.items.get(position)).value;
            // Computed before binding, and false whenever selectedMachineId is null.
            boolean isSelected = item.getMachine().getMachine().getServerId().equals(this.selectedMachineId);
            holder.bind(item);
            MachineWithBreadcrumb machineWithBreadcrumb = item.getMachine();
            MachineEntity machine = machineWithBreadcrumb.getMachine();
            int zeroValue = MachineUtils.ZERO_VALUE;
            Alerts alerts = machine.getAlerts();
            // A single HIGH severity alert marks the machine title
            boolean hasHighAlert = false;
            // A machine with no alerts object never gets the alert icon.
            if (alerts != null) {
                Iterator iterator = alerts.getAlerts().iterator();
                while (iterator.hasNext()) {
                    // Each list element is a JAXBElement wrapping an Alert; the severity must be
                    // exactly "HIGH", and a null severity does not match.
                    if ("HIGH".equals(((Alert) ((JAXBElement) iterator.next()).getValue()).getSeverity())) {
                        hasHighAlert = true;
                        break;
                    }
                }
            }
            TextView titleText = holder.getTitleText();
            if (hasHighAlert) {
                titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_alert_red_avg, 0);
                // The padding is 4 pixels, since setCompoundDrawablePadding takes raw pixels.
                titleText.setCompoundDrawablePadding(4);
            }
            MachineEntity titleMachine = machineWithBreadcrumb.getMachine();
            if (!hasHighAlert) {
                // Clears the icon a recycled row may still carry from a machine it showed before.
                titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }
            titleText.setText(titleMachine.getDisplayName());
            titleText.invalidate();
            // Forces a new layout pass, because the end drawable changes the width available to
            // the title.
            titleText.requestLayout();
            EquipmentIcon icon = machineWithBreadcrumb.getMachine().getIcon();
            EquipmentIconModel iconModel = new EquipmentIconModel(icon);
            ImageView iconView = holder.getIconView();
            Context context = iconView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "machineIcon.context");
            ImageRequest.Builder iconRequestBuilder = new ImageRequest.Builder(context);
            iconRequestBuilder.data(iconModel);
            iconRequestBuilder.target(iconView);
            ImageRequest iconRequest = iconRequestBuilder.build();
            Context iconContext = iconView.getContext();
            Intrinsics.checkNotNullExpressionValue(iconContext, "machineIcon.context");
            // Coil loads the icon asynchronously into iconView; the bind does not wait for it.
            Coil.imageLoader(iconContext).enqueue(iconRequest);
            boolean showDistance = holder.getShowDistance();
            TextView distanceLabel = holder.getDistanceLabel();
            TextView lastUpdatedText = holder.getLastUpdatedText();
            ImageView defImage = holder.getDefImage();
            ImageView fuelImage = holder.getFuelImage();
            ImageView locationButton = holder.getLocationButton();
            TextView defText = holder.getDefText();
            TextView fuelText = holder.getFuelText();
            ImageView rdaButton = holder.getRdaButton();
            boolean rdaAvailable;
            // In distance mode every level, state-detail and last-updated view is hidden, and the
            // RDA flag stays true for the button choice below.
            if (showDistance) {
                fuelText.setVisibility(8);
                defText.setVisibility(8);
                rdaButton.setVisibility(8);
                lastUpdatedText.setVisibility(8);
                distanceLabel.setVisibility(8);
                holder.getSeparatorView().setVisibility(8);
                fuelImage.setVisibility(8);
                defImage.setVisibility(8);
                rdaAvailable = true;
            } else {
                BreadcrumbEntity mostRecentBreadcrumb = machineWithBreadcrumb.getMostRecentBreadcrumb();
                View itemView = holder.itemView;
                ImageView machineStateImage = holder.getStateImage();
                TextView machineStateText = holder.getStateText();
                BreadcrumbEntity stateBreadcrumb;
                String machineState;
                View titleView;
                // The state views appear only when the latest breadcrumb exists and carries a
                // machine state.
                if (mostRecentBreadcrumb != null && (stateBreadcrumb = machineWithBreadcrumb.getMostRecentBreadcrumb()) != null
                        && (machineState = stateBreadcrumb.machineState) != null) {
                    BreadcrumbEntity recentBreadcrumb = machineWithBreadcrumb.getMostRecentBreadcrumb();
                    boolean isRecent;
                    if (recentBreadcrumb == null) {
                        titleView = titleText;
                        isRecent = false;
                    } else {
                        DateTime now = DateTime.now();
                        titleView = titleText;
                        DateTime oneMinuteAgo = now.minusMinutes(1);
                        // Recent means at most about a minute old: a 30-second-old breadcrumb
                        // counts, a 90-second-old one does not.
                        isRecent = recentBreadcrumb.getEventTimestamp().isAfter(oneMinuteAgo);
                    }
                    if (isRecent) {
                        List<String> knownStates = StatusParser.INSTANCE.getWorkKeywords();
                        EquipmentStatus status = StatusParser.Resolver.INSTANCE.parseState(machineState);
                        EquipmentStatus idle = EquipmentStatus.IDLE;
                        // Only IDLE, WORKING and TRANSPORT show the state icon and text; every
                        // other parsed status hides both.
                        if (status == idle || status == EquipmentStatus.WORKING || status == EquipmentStatus.TRANSPORT) {
                            Context stateContext = machineStateImage.getContext();
                            Intrinsics.checkNotNullExpressionValue(stateContext, "machineStateImage.context");
                            ImageRequest.Builder stateRequestBuilder = new ImageRequest.Builder(stateContext);
                            stateRequestBuilder.data(status.getIconModel());
                            stateRequestBuilder.target(machineStateImage);
                            ImageRequest stateRequest = stateRequestBuilder.build();
                            Context loaderContext = machineStateImage.getContext();
                            Intrinsics.checkNotNullExpressionValue(loaderContext, "machineStateImage.context");
                            Coil.imageLoader(loaderContext).enqueue(stateRequest);
                            MonitorMeasurements measurements;
                            // An idle machine with a state time shows how long it has been idle
                            // instead of the status name.
                            if (status == idle && (measurements = item.getMeasurements()) != null && MonitorMeasurementsKt.stateTime(measurements) != null) {
                                Context itemContext = itemView.getContext();
                                Double stateTime = MonitorMeasurementsKt.stateTime(measurements);
                                machineStateText.setText(DurationFormatter.formatDurationSeconds(itemContext,
                                        stateTime != null ? Long.valueOf((long) stateTime.doubleValue()) : null));
                            } else {
                                Context itemContext = itemView.getContext();
                                Intrinsics.checkNotNullExpressionValue(itemContext, "itemView.context");
                                machineStateText.setText(status.displayString(itemContext));
                            }
                            Context colorContext = itemView.getContext();
                            Intrinsics.checkNotNullExpressionValue(colorContext, "itemView.context");
                            Integer color = status.color(colorContext);
                            // With no color for the status, the text keeps whatever color it
                            // already had.
                            if (color != null) {
                                machineStateText.setTextColor(color.intValue());
                            }
                            machineStateText.setVisibility(0);
                            machineStateImage.setVisibility(0);
                        } else {
                            machineStateText.setVisibility(8);
                            machineStateImage.setVisibility(8);
                        }
                    } else {
                        machineStateText.setVisibility(8);
                        machineStateImage.setVisibility(8);
                    }
                } else {
                    // titleView is set on every path, because the breadcrumb check below dims or
                    // restores it.
                    titleView = titleText;
                    machineStateText.setVisibility(8);
                    machineStateImage.setVisibility(8);
                }
                MachineEntity levelsMachine = machineWithBreadcrumb.getMachine();
                new NumberFormatter();
                String fuelPercent = NumberFormatter.Companion.formatPercent(levelsMachine.getLatitude()); // the fuelLevel column
                String defPercent = NumberFormatter.Companion.formatPercent(levelsMachine.getLongitude()); // the defLevel column
                fuelText.setText(fuelPercent);
                defText.setText(defPercent);
                // A row with no breadcrumb is dimmed to 40% opacity, loses its level views and is
                // disabled. The last-updated text is made INVISIBLE (4) rather than GONE (8), so
                // it still takes up its space.
                if (holder.isBreadcrumbMissing(machineWithBreadcrumb)) {
                    rdaButton.setAlpha(0.4F);
                    lastUpdatedText.setVisibility(4);
                    rdaButton.setVisibility(8);
                    fuelText.setVisibility(8);
                    defText.setVisibility(8);
                    defImage.setVisibility(8);
                    fuelImage.setVisibility(8);
                    titleView.setAlpha(0.4F);
                    lastUpdatedText.setText("");
                    itemView.setEnabled(false);
                    locationButton.setVisibility(8);
                    rdaAvailable = true;
                } else {
                    // Each value here undoes the missing-breadcrumb state, which a recycled row
                    // may still carry.
                    rdaButton.setAlpha(1.0F);
                    lastUpdatedText.setVisibility(0);
                    rdaButton.setVisibility(0);
                    titleView.setAlpha(1.0F);
                    fuelText.setVisibility(0);
                    defText.setVisibility(0);
                    defImage.setVisibility(0);
                    fuelImage.setVisibility(0);
                    BreadcrumbEntity lastBreadcrumb = machineWithBreadcrumb.getMostRecentBreadcrumb();
                    if (lastBreadcrumb != null) {
                        List<String> states = StatusParser.INSTANCE.getWorkKeywords();
                        String lastUpdated;
                        // Any recognized state counts as live and shows the "as of now" text,
                        // whatever the timestamp.
                        if (StatusParser.Resolver.INSTANCE.parseState(lastBreadcrumb.machineState) != EquipmentStatus.UNKNOWN) {
                            lastUpdated = itemView.getContext().getString(R.string.AS_OF_NOW);
                            Intrinsics.checkNotNullExpressionValue(lastUpdated, "{\n            itemView.c\u2026ring.AS_OF_NOW)\n        }");
                        } else {
                            DateTime eventTimestamp = lastBreadcrumb.getEventTimestamp();
                            // For an unrecognized state, a breadcrumb less than 60 seconds old
                            // still shows "as of now"; a 5-minute-old one shows a time-ago text
                            // instead.
                            if (eventTimestamp.plusSeconds(60).isAfterNow()) {
                                lastUpdated = itemView.getContext().getString(R.string.AS_OF_NOW);
                                Intrinsics.checkNotNullExpressionValue(lastUpdated, "{\n            itemView.c\u2026ring.AS_OF_NOW)\n        }");
                            } else {
                                lastUpdated = DurationFormatter.formatTimeAgo(itemView.getContext(), eventTimestamp);
                                Intrinsics.checkNotNullExpressionValue(lastUpdated, "{\n            OrgPrefere\u2026eventTimestamp)\n        }");
                            }
                        }
                        lastUpdatedText.setText(lastUpdated);
                        lastUpdatedText.invalidate();
                        lastUpdatedText.requestLayout();
                    }
                    rdaAvailable = true;
                    itemView.setEnabled(true);
                }
                Double distance = item.getDistanceToMachine();
                // The distance is formatted for the current org of the application; with no
                // distance the row shows the no-value string.
                if (distance != null) {
                    distanceLabel.setText(com.wellatec.myoperations.utility.UnitOfMeasureUtils.formatDistance(((com.wellatec.myoperations.MyOperationApplication) itemView.getContext().getApplicationContext()).getCurrentOrg(), distance));
                } else {
                    distanceLabel.setText(R.string.no_value);
                }
            }
            // Selection mode overrides the button choice for every row, including rows whose
            // breadcrumb is missing.
            if (this.selectionMode) {
                rdaButton.setVisibility(8);
                locationButton.setVisibility(8);
                RadioButton selectButton = holder.getRadioButton();
                selectButton.setVisibility(0);
                selectButton.setChecked(isSelected);
            } else if (!holder.isBreadcrumbMissing(machineWithBreadcrumb)) {
                MachineEntity rdaMachine = machineWithBreadcrumb.getMachine();
                Intrinsics.checkNotNullParameter(rdaMachine, "machine");
                rdaMachine.getServerId();
                RdaCapabilityKt.isRdaCapable(rdaMachine);
                // When isRdaCapable returns false, the machine needs an RDA capability for the RDA
                // button to show.
                if (!RdaCapabilityKt.isRdaCapable(rdaMachine)) {
                    // Scans the capabilities for one whose type is exactly "RDA", stopping at the
                    // first match.
                    Iterator<MachineCapability> capabilities = rdaMachine.getCapabilities().iterator();
                    boolean hasRda;
                    while (true) {
                        if (!capabilities.hasNext()) {
                            hasRda = false;
                            break;
                        }
                        if ("RDA".equals(capabilities.next().getType())) {
                            hasRda = true;
                            break;
                        }
                    }
                    if (!hasRda) {
                        rdaAvailable = false;
                    }
                }
                // For example, a machine that is not RDA capable and has no "RDA" capability shows
                // the location button in place of the RDA button.
                if (rdaAvailable) {
                    rdaButton.setVisibility(0);
                    locationButton.setVisibility(8);
                } else {
                    rdaButton.setVisibility(8);
                    locationButton.setVisibility(0);
                }
            }
        }
    }
}
