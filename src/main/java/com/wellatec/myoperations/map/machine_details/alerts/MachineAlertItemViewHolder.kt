/*
 * Renders one notification alert row. The collapsed view shows the icon, code, time and title. The
 * expanded view adds a description, cells for occurrences, engine hours and duration, a share
 * button, and the field where the alert happened. bind fills every view from the row's
 * notification entity and sets the expanded state from the flag the adapter passes. The expand
 * button toggles that state here and reports it through ExpandedStateListener, so the adapter's
 * next bind restores it.
 */
package com.wellatec.myoperations.map.machine_details.alerts

import android.app.Activity
import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import android.text.format.DateUtils
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coil.Coil
import coil.request.ImageRequest
import com.wellatec.myoperations.R
import com.wellatec.myoperations.operations.operationdetails.WorkDetailsItemView
import com.wellatec.myoperations.utility.NotificationCategory
import com.wellatec.myoperations.utility.NotificationUtils
import com.google.android.material.button.MaterialButton
import machinealerts.AlertViewHolder
import app.map.MapExtentNavigator
import org.joda.time.format.DateTimeFormat
import java.text.NumberFormat
import java.util.Locale

class MachineAlertItemViewHolder(
    view: View,
    @JvmField val expandedListener: ExpandedStateListener,
    private val zoomListener: MapExtentNavigator
) : AlertViewHolder(view, expandedListener) {

    /** The map the holder zooms, under the name Java callers read. */
    @JvmField val mapView: MapExtentNavigator = zoomListener
    private val severityIcon: ImageView = itemView.findViewById(R.id.machine_alert_severity)
    private val acronymAndCodeText: TextView = itemView.findViewById(R.id.alert_acronym_and_code)
    private val timestampText: TextView = itemView.findViewById(R.id.alert_timestamp)
    @JvmField val levelOneText: TextView = itemView.findViewById(R.id.alert_level_one_text)
    @JvmField val expandButton: ImageButton = itemView.findViewById(R.id.alert_expand_button)
    @JvmField val expandedContent: View = itemView.findViewById(R.id.alert_expanded_content)
    private val descriptionText: TextView = itemView.findViewById(R.id.alert_description)
    private val detailsLayout: ConstraintLayout = itemView.findViewById(R.id.alert_details)
    private val occurrencesCell: WorkDetailsItemView = itemView.findViewById(R.id.alert_occurrences_cell)
    private val engineHoursCell: WorkDetailsItemView = itemView.findViewById(R.id.alert_engine_hours_cell)
    private val durationCell: WorkDetailsItemView = itemView.findViewById(R.id.alert_duration_cell)
    private val shareButton: MaterialButton = itemView.findViewById(R.id.alert_share_button)
    private val fieldSection: View = itemView.findViewById(R.id.machine_alert_field_section)
    private val fieldImage: ImageView = itemView.findViewById(R.id.machine_alert_field_image)
    private val fieldNameText: TextView = itemView.findViewById(R.id.machine_alert_field_name)
    /**
     * Holds the expanded state of the bound row. bind sets it, and the expand button then flips
     * it.
     */
    @JvmField var expanded: Boolean = false

    override fun bind(row: MachineAlertRow, isExpanded: Boolean) {
        val row = row as MachineAlertRow.NotificationAlertItem
        val item = row.notificationsEntity
        val icon = NotificationUtils.getNotificationIcon(item)

        val sortDate = item.sortDate
        // shortTime follows the default locale, so the same instant prints as 14:05 or 2:05 PM.
        val time = DateTimeFormat.shortTime().print(sortDate)
        timestampText.text = time
        levelOneText.text = item.displayTitle

        // Low fuel and DEF alerts show the part of the title after the '.' instead of the fault code
        val acronymCode = if ((item.isLowFuel || item.hasDescriptionMatching(listOf("diesel exhaust fluid is")))) {
            // substringAfter returns the whole title when there is no '.', and otherwise the text
            // after the first '.', so "A.B.C" gives "B.C".
            item.displayTitle.substringAfter(".")
        } else {
            item.faultCode
        }
        acronymAndCodeText.text = acronymCode

        val background = NotificationUtils.getNotificationBackground(item)


        descriptionText.setBackgroundResource(background)

        // A NumberFormatException shows "---" instead of escaping bind. Otherwise the number is
        // grouped for the default locale, so 1234 shows as 1,234 in English.
        val occurrencesString = try {
            val formatter = NumberFormat.getInstance()
            formatter.format(item.occurrences.toDouble())
        } catch (ex: NumberFormatException) {
            "---"
        }
        occurrencesCell.setValueText(occurrencesString)

        val engineHoursString = try {
            val hours = item.engineHours.toDouble()
            // Hours are truncated to a whole number, so 12.8 formats as "12 hr" at SHORT width in
            // English.
            val measure = Measure(hours.toLong(), MeasureUnit.HOUR)
            MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.SHORT).format(measure)
        } catch (ex: NumberFormatException) {
            "---"
        }
        engineHoursCell.setValueText(engineHoursString)

        val durationString = try {
            // formatElapsedTime gives MM:SS below an hour and H:MM:SS from an hour up, so 125
            // gives 02:05 and 3725 gives 1:02:05.
            DateUtils.formatElapsedTime(item.durationSeconds.toLong())
        } catch (ex: NumberFormatException) {
            "---"
        }
        durationCell.setValueText(durationString)

        // Custom alerts show only the title, hide the detail cells and use a fixed custom icon in
        // place of the severity icon.
        if (item.type == NotificationCategory.CUSTOM_ALERT) {
            descriptionText.text = item.displayTitle
            detailsLayout.visibility = View.GONE
            severityIcon.setImageResource(R.drawable.icon_alert_custom_avg)
        } else {
            val description = "${item.displayTitle}\n${item.displayText}"
            descriptionText.text = description
            detailsLayout.visibility = View.VISIBLE
            severityIcon.setImageResource(icon)
        }

        // Clears the listener left by a previous bind before the state below is applied. A new
        // listener is attached after it.
        expandButton.setOnClickListener(null)

        // The state comes from the adapter's isExpanded and not from this holder's previous value,
        // because the holder may have shown another row before.
        if (isExpanded) {
            levelOneText.visibility = View.GONE
            expandedContent.visibility = View.VISIBLE
            expandButton.rotationX = 180F
            expanded = true
        } else {
            levelOneText.visibility = View.VISIBLE
            expandedContent.visibility = View.GONE
            expandButton.rotationX = 0F
            expanded = false
        }

        // The click flips the state and reports it with the item id, so the adapter's set, and
        // with it the next bind, match what is shown.
        expandButton.setOnClickListener {
            expanded = !expanded
            if (expanded) {
                levelOneText.visibility = View.GONE
                expandedContent.visibility = View.VISIBLE
                expandButton.rotationX = 180F
            } else {
                levelOneText.visibility = View.VISIBLE
                expandedContent.visibility = View.GONE
                expandButton.rotationX = 0F
            }

            expandedListener.onAlertToggled(item.id, expanded)
        }

        shareButton.setOnClickListener {
            val content = MachineAlertShareContent(item.toAlertData())
            val text = MachineAlertShareContent.asShareableString(itemView.resources, content)
            // Takes the context itself if it is an Activity, or the base context one level under a
            // ContextThemeWrapper. If neither is an Activity, the share click does nothing.
            val activity = when (itemView.context) {
                is Activity -> itemView.context as Activity
                is ContextThemeWrapper -> (itemView.context as ContextThemeWrapper).baseContext as? Activity
                else -> null
            }
            activity?.sendShare(text)
        }

        val fieldEntity = row.fieldNotificationHappenedIn

        // Without a field the section is hidden. With one, a tap zooms only when the field has an
        // active boundary with an extent.
        if (fieldEntity != null) {
            fieldSection.visibility = View.VISIBLE
            fieldSection.setOnClickListener {
                fieldEntity.activeBoundary?.extent?.let { zoomListener.zoomToExtent(it) }
            }
            fieldNameText.text = fieldEntity.field.name
            val boundaryPolygon = fieldEntity.activeBoundary
            fieldEntity.lastFieldOperationType
            val imageLoader = Coil.imageLoader(fieldImage.context)
            // The active boundary object is the request data and fieldImage is the target, so Coil
            // loads the image into the view after bind returns.
            val request = ImageRequest.Builder(fieldImage.context)
                .data(boundaryPolygon)
                .target(fieldImage)
                .build()
            imageLoader.enqueue(request)
        } else {
            fieldSection.visibility = View.GONE
        }
    }
}
