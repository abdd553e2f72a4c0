/*
 * Binds machine notifications into an expandable home-tab row with a collapsed header and an
 * expanded section of detail cells, map, share and field controls. The constructor looks up every
 * view once; bind then fills them from a MachineNotification, or calls resetToPlaceholder for a
 * null or non-machine item. Expansion lives in the expanded flag and is applied through collapse
 * or the expanded branch of bind, from the isExpanded value the caller passes. As a SkeletonHost
 * it starts a skeleton for a null item and stops it only after a full bind, toggling the expand
 * arrow's visibility around it.
 */
package app.notification.home

import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coil.Coil
import coil.request.ImageRequest
import com.wellatec.myoperations.R
import com.wellatec.myoperations.operations.operationdetails.WorkDetailsItemView
import com.wellatec.myoperations.utility.NotificationUtils
import com.google.android.material.button.MaterialButton
import app.filter5.ActionClickListener
import app.filter5.ButtonClickListener
import app.fieldimage.FieldBoundaryImageModel
import app.handlers.NavigationListener as TermsEventCallback
import app.map.MapExtentNavigator
import app.notifications.MachineNotification
import app.notifications.NotificationBase
import app.ui.click.DispatchClickListener
import app.ui.lists.SkeletonHost
import machine.status.WorkType
import model.equipment.EquipmentIconModel
import java.text.NumberFormat
import java.util.Locale

class MachineNotificationViewHolder(
    view: View,
    val expandedListener:  ExpandedIdTracker,
    @JvmField
    val navigationListener: TermsEventCallback,
    @JvmField
    val zoomListener: MapExtentNavigator
) : NotificationViewHolder(view), SkeletonHost {
    
    val collapsedSection : View
    val title : TextView
    val subtitle : TextView
    val levelOneText : TextView
    val expand : ImageView
    val machineIcon : ImageView
    val severityIcon : ImageView
    val expandedSection : View
    val description : TextView
    val occurrencesCell : WorkDetailsItemView
    val engineHoursCell : WorkDetailsItemView
    val durationCell : WorkDetailsItemView
    val mapButton : MaterialButton
    val shareButton : MaterialButton
    val fieldSection : View
    val fieldImage : ImageView
    val fieldName: TextView
    val alertInfoLayout : ConstraintLayout
    var expanded = false

    init {
        collapsedSection = view.findViewById(R.id.home_tab_machine_notification_collapsed_section)
        title = view.findViewById(R.id.home_tab_machine_notification_title)
        subtitle = view.findViewById(R.id.home_tab_machine_notification_subtitle)
        levelOneText = view.findViewById(R.id.home_tab_machine_notification_level_one_text)
        expand = view.findViewById(R.id.home_tab_machine_notification_expand)
        machineIcon = view.findViewById(R.id.home_tab_machine_notification_machine_icon)
        severityIcon = view.findViewById(R.id.home_tab_machine_notification_severity_icon)
        expandedSection = view.findViewById(R.id.home_tab_machine_notification_expanded_section)
        description = view.findViewById(R.id.home_tab_machine_notification_description)
        occurrencesCell = view.findViewById(R.id.home_tab_machine_notification_occurrences_cell)
        engineHoursCell = view.findViewById(R.id.home_tab_machine_notification_engine_hours_cell)
        durationCell = view.findViewById(R.id.home_tab_machine_notification_duration_cell)
        mapButton = view.findViewById(R.id.home_tab_machine_notification_map_button)
        shareButton = view.findViewById(R.id.home_tab_machine_notification_share_button)
        fieldSection = view.findViewById(R.id.home_tab_machine_notification_field_section)
        fieldImage = view.findViewById(R.id.home_tab_machine_notification_field_image)
        fieldName = view.findViewById(R.id.home_tab_machine_notification_field_name)
        alertInfoLayout = view.findViewById(R.id.home_tab_machine_notification_alert_info_layout)
    }

    override fun bind(item: NotificationBase?, isExpanded: Boolean) {
        // A null item gets placeholder content with the skeleton running and the expand arrow
        // hidden, and returns before any listener is attached.
        if (item == null) {
            resetToPlaceholder()
            startSkeleton {
                expand.visibility = View.INVISIBLE
            }
            return
        }

        // Any other non-null type also gets the placeholder, but no skeleton is started.
        if (item !is MachineNotification) {
            resetToPlaceholder()
            return
        }

        title.text = item.machineName
        subtitle.text = item.sortDateText
        levelOneText.text = item.notification.displayTitle
        val icon = item.icon
        // Without an equipment icon the generic drawable is loaded, so a recycled row does not
        // keep the previous machine's picture.
        if (icon != null) {
            val iconModel = EquipmentIconModel(icon)
            val imageLoader = Coil.imageLoader(machineIcon.context)
            val builder = ImageRequest.Builder(machineIcon.context).data(iconModel)
            imageLoader.enqueue(builder.target(machineIcon).build())
        } else {
            val imageLoader = Coil.imageLoader(machineIcon.context)
            val builder = ImageRequest.Builder(machineIcon.context).data(R.drawable.generic)
            imageLoader.enqueue(builder.target(machineIcon).build())
        }
        
        val severityIconRes = NotificationUtils.getNotificationIcon(item.notification)
        val severityImageLoader = Coil.imageLoader(severityIcon.context)
        val severityBuilder = ImageRequest.Builder(severityIcon.context).data(severityIconRes)
        severityImageLoader.enqueue(severityBuilder.target(severityIcon).build())
        
        // The caller's isExpanded restores the row's state after recycling; a 180 degree rotation
        // on X flips the arrow.
        if (isExpanded) {
            expanded = true
            expand.rotationX = 180f
            expandedSection.visibility = View.VISIBLE
        } else {
            collapse()
        }
        collapsedSection.setOnClickListener(DispatchClickListener(this, item, 1))
        description.setBackgroundResource(NotificationUtils.getNotificationBackground(item.notification))
        // The == true check also treats a null flag as not custom. For custom alerts the info
        // layout is hidden and the severity view gets a second request for the custom icon, which
        // wins because Coil cancels a pending request on the same ImageView; the description then
        // shows the display title instead of the body.
        if (item.isCustomAlert == true) {
            alertInfoLayout.visibility = View.GONE
            val imageLoader = Coil.imageLoader(severityIcon.context)
            val request = ImageRequest.Builder(severityIcon.context)
                .data(R.drawable.icon_alert_custom_avg)
                .target(severityIcon)
                .build()
            imageLoader.enqueue(request)
            description.text = item.notification.displayTitle
        } else {
            description.text = item.body
        }

        // Engine hours come from sourceDetail as a decimal string, truncated to whole hours and
        // formatted with the short unit width of the default locale, so "12.7" becomes 12 hours,
        // shown as something like "12 hr"; unparseable text shows "---".
        var engineHoursText : String
        val engineHoursString = item.sourceDetail
        try {
            val formatter = MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.SHORT)
            val engineHoursValue = engineHoursString.toDouble()
            engineHoursText = formatter.format(Measure(engineHoursValue.toLong(), MeasureUnit.HOUR))
        } catch (ex: NumberFormatException) {
            engineHoursText = "---"
        }
        engineHoursCell.setValueText(engineHoursText)

        // Occurrences come from sourceLabel, reformatted with the default locale's grouping, so
        // "1234" shows as "1,234" in US English; non-numeric text shows "---".
        var occurrencesText = item.sourceLabel
        try {
            occurrencesText = NumberFormat.getInstance().format(item.sourceLabel.toDouble())
        } catch (ex: NumberFormatException) {
            occurrencesText = "---"
        }
        occurrencesCell.setValueText(occurrencesText)

        // Duration treats sourceStatus as whole seconds: "125" formats as "02:05" and "3725" as
        // "1:02:05", while a decimal such as "12.5" fails toLong and shows "---".
        var durationText: String = "---"
        try {
            val sourceStatus= item.sourceStatus
            durationText = DateUtils.formatElapsedTime(sourceStatus.toLong())
        } catch (ex: NumberFormatException) {
            durationText = "---"
        }
        durationCell.setValueText(durationText)

        // Without a server id the map button is disabled, so the notification cannot be located on
        // the map.
        if (item.machineServerId.isNullOrBlank()) {
            mapButton.isEnabled = false
        } else {
            mapButton.isEnabled = true
            // Focuses the map on this notification first, then reports dismissal through the
            // navigation listener.
            mapButton.setOnClickListener {
                zoomListener.focusOnMachineNotification(item)
                navigationListener.onDismissed()
            }
        }
        shareButton.setOnClickListener(ActionClickListener(this, item, 2))
        // The field section appears only when the notification carries a field; its boundary image
        // is drawn with WorkType.NONE, and a null field name leaves the text empty.
        val fieldNotification = item.field
        if (fieldNotification == null) {
            fieldSection.visibility = View.GONE
        } else {
            fieldSection.visibility = View.VISIBLE
            val field = fieldNotification.field
            fieldName.text = field?.name
            val fieldImageModel= FieldBoundaryImageModel(fieldNotification.activeBoundary, WorkType.NONE)
            val imageLoader = Coil.imageLoader(fieldImage.context)
            val request = ImageRequest.Builder(fieldImage.context)
                .data(fieldImageModel)
                .target(fieldImage)
                .build()
            imageLoader.enqueue(request)
            fieldSection.setOnClickListener(ButtonClickListener(item, this, 2))
        }
        // Stopping the skeleton last means the arrow reappears only after every view has its real
        // content.
        stopSkeleton {
            expand.visibility = View.VISIBLE
        }
    }

    /**
     * Puts the row into a neutral state with placeholder strings, the generic icon, a collapsed
     * section, cleared listeners and the field section hidden, so a recycled row cannot show or
     * act on the previous item.
     */
    fun resetToPlaceholder() {
        title.setText(R.string.message)
        subtitle.setText(R.string.MACHINE_NAME)
        levelOneText.text = "---"
        
        val imageLoader = Coil.imageLoader(machineIcon.context)
        val request = ImageRequest.Builder(machineIcon.context)
            .data(R.drawable.generic)
            .target(machineIcon)
            .build()
        imageLoader.enqueue(request)
        
        collapse()
        expand.setOnClickListener(null)
        collapsedSection.setOnClickListener(null)
        mapButton.setOnClickListener(null)
        description.text = ""
        occurrencesCell.setValueText("---")
        engineHoursCell.setValueText("---")
        durationCell.setValueText("---")
        shareButton.setOnClickListener(null)
        fieldSection.visibility = View.GONE
    }

    /**
     * Shared by bind and resetToPlaceholder so the flag, arrow rotation and section visibility
     * always change together.
     */
    fun collapse() {
        expanded = false
        expand.rotationX = 0f
        expandedSection.visibility = View.GONE
    }

    override fun getSkeletonViews(): List<View> {
        return listOf(expand)
    }

    /**
     * Requires the row's root view to be a ViewGroup; any other root throws ClassCastException.
     */
    override fun getSkeletonContainer(): ViewGroup {
        return itemView as ViewGroup
    }

    companion object {
        const val MACHINE_VIEW_TYPE = 0
    }

}
