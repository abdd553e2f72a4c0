/*
 * Renders one machine row for an active field: the layout is inflated once at construction, and
 * bind fills the icon, optional distance, name, state line and two percentage labels from a
 * MachineWithMetric. The click listener is reassigned on every bind and passes the bound machine's
 * serverId to navigationListener, so a reused view reports the machine it was last bound to.
 */
package ui.home

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.handlers.NavigationListener as TermsEventCallback
import coil.load
import com.wellatec.myoperations.R
import com.wellatec.myoperations.utility.NumberFormatter
import machine.status.EquipmentStatus
import model.equipment.EquipmentIconModel

/**
 * The View that represents a Machine within a field.
 */
class ActiveFieldMachineView(
    @JvmField val navigationListener: TermsEventCallback,
    context: Context
) : ConstraintLayout(context) {

    /**
     * lazy defers findViewById to the first use in bind; a plain initializer would run before init
     * inflates the layout, because property initializers and init blocks run in declaration order.
     */
    private val machineIcon by lazy { findViewById<ImageView>(R.id.home_tab_active_field_machine_icon) }
    private val machineDistance by lazy { findViewById<TextView>(R.id.home_tab_active_field_machine_distance) }
    private val name by lazy { findViewById<TextView>(R.id.home_tab_active_fields_machine_name) }

    private val stateIcon by lazy { findViewById<ImageView>(R.id.home_tab_active_fields_machine_state_icon) }
    private val stateText by lazy { findViewById<TextView>(R.id.home_tab_active_fields_machine_state_text) }

    private val fuelLabel by lazy { findViewById<TextView>(R.id.home_tab_active_fields_machine_fuel_text) }
    private val defLabel by lazy { findViewById<TextView>(R.id.home_tab_active_fields_machine_def_text) }

    companion object {
        val formatter = NumberFormatter()
    }

    init {
        inflate(
            context,
            R.layout.home_tab_active_field_item_view_holder_machine,
            this
        )
    }

    fun bind(machineWithMetric: MachineWithMetric) {
        val machine = machineWithMetric.machine
        val iconModel = EquipmentIconModel(machine.icon)
        machineIcon.load(iconModel)

        val distanceLabel = machineWithMetric.distanceLabel
        // A null label collapses the view with GONE; any non-null label restores VISIBLE, which
        // matters when a view bound earlier with null is bound again.
        if (distanceLabel == null) {
            machineDistance.visibility = View.GONE
        } else {
            machineDistance.visibility = View.VISIBLE
            machineDistance.text = distanceLabel
        }

        name.text = machine.name

        val state = machineWithMetric.state

        // UNKNOWN hides both state views, but their text, color and icon below are still assigned.
        if (state == EquipmentStatus.UNKNOWN) {
            stateIcon.visibility = View.GONE
            stateText.visibility = View.GONE
        } else {
            stateIcon.visibility = View.VISIBLE
            stateText.visibility = View.VISIBLE
        }

        val metric = machineWithMetric.metric
        val context = context

        // Show the metric next to the state when there is one, otherwise the state's own name
        when {
            // Branches are tried in order: IDLE with a blank unit and a value shows the bare
            // value; any other blank unit shows the state name; a non-IDLE state with unit km/h
            // and value 12 shows "12 km/h". IDLE with a unit reaches else and shows the state
            // name.
            state == EquipmentStatus.IDLE && (metric.unit == null || metric.unit.isNullOrBlank()) && !metric.value.isNullOrBlank() -> {
                stateText.text = metric.value
            }
            metric.unit == null || metric.unit.isNullOrBlank() -> {
                stateText.text = state.displayString(context)
            }
            state != EquipmentStatus.IDLE && !metric.unit.isNullOrBlank() && !metric.value.isNullOrBlank() -> {
                stateText.text = "${metric.value} ${metric.unit}"
            }
            else -> {
                stateText.text = state.displayString(context)
            }
        }

        state.color(context)?.let { color -> stateText.setTextColor(color) }
        state.iconModel?.let { icon -> stateIcon.load(icon) }

        fuelLabel.text = NumberFormatter.formatPercent(machine.latitude)
        defLabel.text = NumberFormatter.formatPercent(machine.longitude)

        setOnClickListener {
            navigationListener.onMessage(machineWithMetric.machine.serverId)
        }
    }
}
