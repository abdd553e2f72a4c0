/*
 * Fills one machine notification row in a list. The row has a collapsed header (title, date,
 * machine icon, expand chevron) and an expanded section (description, three metric cells, map and
 * share buttons, and the field the notification happened in). bind takes one of three paths: a
 * null item shows a placeholder inside startSkeleton; a MachineItem fills every section and ends
 * with stopSkeleton; any other item shows the placeholder without skeleton calls. The expanded
 * field, the chevron's rotationX and the expanded section's visibility are set together in bind
 * and reset together by collapse.
 */
package notifications

import app.ui.actions.ActionClickListener as ItemClickListener
import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coil.load
import com.wellatec.myoperations.R
import com.wellatec.myoperations.operations.operationdetails.WorkDetailsItemView
import com.wellatec.myoperations.utility.NotificationUtils
import com.google.android.material.button.MaterialButton
import app.handlers.NavigationListener
import app.editing.ClickHandler
import model.equipment.EquipmentIconModel
import app.fieldimage.FieldBoundaryImageModel
import app.click.handlers.ClickDispatcher
import app.notification.MachineNotification as MachineItem
import app.notification.NotificationItem
import app.notification.ListItem as NotificationListItem
import app.lazylist.LayoutUtils
import app.ui.machines.ClickActionListener
import app.map.MapExtentNavigator
import app.ui.lists.SkeletonHost
import machine.status.WorkType
import java.text.NumberFormat
import java.util.Locale

/**
 * SetTextI18n is suppressed because literal strings such as "---" are assigned directly as view
 * text.
 */
@Suppress("SetTextI18n")
class MachineNotificationViewHolder(
    itemView: View,
    val expandedListener: ExpandListener,
    val navigationListener: NavigationListener,
    val zoomListener: MapExtentNavigator
) : NotificationViewHolder(itemView), SkeletonHost {

    val collapsedSection: View = itemView.findViewById(R.id.home_tab_machine_notification_collapsed_section)
    val titleText: TextView = itemView.findViewById(R.id.home_tab_machine_notification_title)
    val subtitleText: TextView = itemView.findViewById(R.id.home_tab_machine_notification_subtitle)
    val levelOneText: TextView = itemView.findViewById(R.id.home_tab_machine_notification_level_one_text)
    val expandButton: ImageView = itemView.findViewById(R.id.home_tab_machine_notification_expand)
    val machineIconView: ImageView = itemView.findViewById(R.id.home_tab_machine_notification_machine_icon)
    val severityIconView: ImageView = itemView.findViewById(R.id.home_tab_machine_notification_severity_icon)
    val expandedSection: View = itemView.findViewById(R.id.home_tab_machine_notification_expanded_section)
    val descriptionText: TextView = itemView.findViewById(R.id.home_tab_machine_notification_description)
    val occurrencesCell: WorkDetailsItemView = itemView.findViewById(R.id.home_tab_machine_notification_occurrences_cell)
    val engineHoursCell: WorkDetailsItemView = itemView.findViewById(R.id.home_tab_machine_notification_engine_hours_cell)
    val durationCell: WorkDetailsItemView = itemView.findViewById(R.id.home_tab_machine_notification_duration_cell)
    val mapButton: MaterialButton = itemView.findViewById(R.id.home_tab_machine_notification_map_button)
    val shareButton: MaterialButton = itemView.findViewById(R.id.home_tab_machine_notification_share_button)
    val fieldSection: View = itemView.findViewById(R.id.home_tab_machine_notification_field_section)
    val fieldImage: ImageView = itemView.findViewById(R.id.home_tab_machine_notification_field_image)
    val fieldNameText: TextView = itemView.findViewById(R.id.home_tab_machine_notification_field_name)
    val alertInfoLayout: ConstraintLayout =
        itemView.findViewById(R.id.home_tab_machine_notification_alert_info_layout)

    /**
     * The whole row is given to SkeletonHost as its container, so the inflated root must be a
     * ViewGroup or this cast throws.
     */
    override fun getSkeletonContainer(): ViewGroup =
        itemView as ViewGroup

    override fun getSkeletonViews(): List<View> {
        return LayoutUtils.singletonList2(expandButton)
    }

    /**
     * Mirrors whether expandedSection is showing: it is true after bind receives expanded = true,
     * and false after collapse or a placeholder.
     */
    var expanded = false

    /**
     * The expanded parameter shadows the field of the same name, which is why the field is written
     * through this.expanded.
     */
    override fun bind(item: NotificationListItem?, expanded: Boolean) {
        when {
            // The chevron goes INVISIBLE rather than GONE, so the header keeps its space while
            // skeletoned.
            item == null -> {
                startSkeleton {
                    showPlaceholder()
                    expandButton.visibility = View.INVISIBLE
                }
            }

            item is MachineItem -> {
                titleText.text = item.title
                subtitleText.text = item.formattedDate
                val notification = item.notification
                levelOneText.text = notification.displayTitle
                val equipmentIcon = item.icon

                when {
                    // Both branches load an image, so a recycled row replaces the previous
                    // machine's icon even when this item has none.
                    equipmentIcon != null -> {
                        machineIconView.load(EquipmentIconModel(equipmentIcon))
                    }

                    else -> {
                        machineIconView.load(R.drawable.generic)
                    }
                }

                when {
                    expanded -> {
                        this.expanded = true
                        // A rotationX of 180 flips the chevron upside down to mark the row as
                        // open; collapse turns it back to 0.
                        expandButton.rotationX = 180f
                        expandedSection.visibility = View.VISIBLE
                    }

                    else -> {
                        collapse()
                    }
                }

                collapsedSection.setOnClickListener(ClickActionListener(this, item, 2))
                descriptionText.setBackgroundResource(
                    NotificationUtils.getNotificationBackground(
                        item.notification
                    )
                )

                when {
                    // Low-fuel notifications hide the alert info block, use a fixed alert icon and
                    // repeat displayTitle as the description; all other notifications show the
                    // block with the icon from NotificationUtils and use displayText.
                    item.notification.isLowFuel -> {
                        alertInfoLayout.visibility = View.GONE
                        severityIconView.load(R.drawable.icon_alert_custom_avg)
                        descriptionText.text = notification.displayTitle
                    }

                    else -> {
                        alertInfoLayout.visibility = View.VISIBLE
                        severityIconView.load(NotificationUtils.getNotificationIcon(notification))
                        descriptionText.text = item.notification.displayText
                    }
                }

                val occurrences = item.occurrences

                // NumberFormat uses the default locale, so 1234 shows as "1,234" in US English; a
                // NumberFormatException during conversion or formatting leaves "---" in the cell.
                try {
                    occurrencesCell.setValueText(NumberFormat.getInstance().format(occurrences.toDouble()))
                } catch (nfe: NumberFormatException) {
                    occurrencesCell.setValueText("---")
                }

                val engineHours = item.engineHours

                // toLong truncates engine hours to whole hours before formatting, e.g. 12.7
                // becomes 12 and prints in the locale's short unit form, such as "12 hr".
                try {
                    engineHoursCell.setValueText(
                        MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.SHORT).format(
                            Measure(engineHours.toDouble().toLong(), MeasureUnit.HOUR)
                        )
                    )
                } catch (nfe: NumberFormatException) {
                    engineHoursCell.setValueText("---")
                }

                val durationSeconds = item.durationSeconds

                // formatElapsedTime prints MM:SS below one hour and H:MM:SS from one hour up, e.g.
                // 125 gives "02:05" and 3725 gives "1:02:05".
                try {
                    durationCell.setValueText(DateUtils.formatElapsedTime(durationSeconds.toLong()))
                } catch (nfe: NumberFormatException) {
                    durationCell.setValueText("---")
                }

                // A null or empty geometry list disables the map button; a disabled button
                // delivers no clicks, so the listener is only set in the enabled branch.
                val noGeo: Boolean = item.notification.geometries.isNullOrEmpty()

                when {
                    noGeo -> {
                        mapButton.isEnabled = false
                    }

                    else -> {
                        mapButton.isEnabled = true
                        mapButton.setOnClickListener(ClickDispatcher(this, item, 2))
                    }
                }

                shareButton.setOnClickListener(ClickHandler(this, item, 4))

                val fieldInfo = item.fieldNotificationHappenedIn

                when {
                    fieldInfo == null -> {
                        fieldSection.visibility = View.GONE
                    }

                    else -> {
                        fieldSection.visibility = View.VISIBLE
                        val field = fieldInfo.field
                        // A field entry without a field object sets null text, which TextView
                        // shows as empty.
                        fieldNameText.text = field?.name
                        // The boundary thumbnail is built from the active boundary with
                        // WorkType.CONTRIBUTED and loaded through coil, like the icons.
                        val imageModel = FieldBoundaryImageModel(fieldInfo.activeBoundary, WorkType.CONTRIBUTED)
                        fieldImage.load(imageModel)
                        fieldSection.setOnClickListener(ItemClickListener(item, this, 3))
                    }
                }
                // stopSkeleton runs last, once every view holds real data, and makes the chevron
                // visible again.
                stopSkeleton {
                    expandButton.visibility = View.VISIBLE
                }
            }

            else -> {
                // A non-null item of another type gets the placeholder without startSkeleton or
                // stopSkeleton, so the chevron's visibility stays as it was.
                showPlaceholder()
            }
        }
    }

    /**
     * Puts neutral values into the header texts, icon, metric cells, click listeners, expansion
     * and field section, so a recycled row shows none of an earlier notification's text.
     */
    fun showPlaceholder() {
        titleText.setText(R.string.message)
        subtitleText.setText(R.string.MACHINE_NAME)
        levelOneText.text = "---"
        machineIconView.load(R.drawable.generic)
        collapsedSection.setOnClickListener(SettingsClickListener())
        collapse()
        expandButton.setOnClickListener(null)
        descriptionText.text = ""
        occurrencesCell.setValueText("---")
        engineHoursCell.setValueText("---")
        durationCell.setValueText("---")
        shareButton.setOnClickListener(null)
        fieldSection.visibility = View.GONE
    }

    /**
     * GONE removes the expanded section from layout, so the row shrinks back to its header height.
     */
    fun collapse() {
        expanded = false
        expandButton.rotationX = 0f
        expandedSection.visibility = View.GONE
    }

    companion object {
        /** Read by the Java click listeners of notifications/ (InfoClickListener, SettingsClickListener). */
        const val DEFAULT_VALUE = 0
    }
}
