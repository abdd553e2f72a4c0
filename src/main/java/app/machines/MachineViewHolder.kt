/*
 * Holds the views of one machine row from the generic item layout and hides its bottom text and
 * chevron once, at construction. MachineListAdapter fills the texts and calls updateStatus, which
 * applies three visibility values and picks the middle text colour and image alpha from the
 * caution value. showUpdateDialog shows the installed firmware label of the machine's first valid
 * display next to the latest version, which it reads from the JSON cached in shared preferences
 * under "latest_display_version".
 */
package app.machines

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import app.lazylist.LayoutUtils
import com.wellatec.myoperations.R
import app.model.MachineEntity
import app.dispatch4.ItemActionListener
import app.dispatch4.ItemViewHolder
import com.wellatec.myoperations.utility.MachineDisplayVersion
import com.wellatec.myoperations.utility.VersionDisplay
import com.google.gson.Gson

class MachineViewHolder(
    view: View,
    recyclerView: RecyclerView,
    machineItemClickListener: ItemActionListener<MachineEntity>
) : ItemViewHolder<MachineEntity>(view,machineItemClickListener) {

    /**
     * The image is drawn at full opacity normally and at 0.4 while the caution icon is shown.
     */
    val enabledAlpha = 1.0f
    val disabledAlpha = 0.4f

    val topText: TextView = view.findViewById(R.id.generic_item_text_top)
    val middleText: TextView = view.findViewById(R.id.generic_item_text_middle)
    val checkBox: CheckBox = view.findViewById(R.id.generic_item_checkbox)
    val image: ImageView = view.findViewById(R.id.generic_item_image)

    val alertIcon: ImageView = view.findViewById(R.id.alert_icon)
    val cautionIcon: ImageView = view.findViewById(R.id.caution_icon)


    init {
        view.findViewById<TextView>(R.id.generic_item_text_bottom).visibility = View.GONE
        view.findViewById<ImageView>(R.id.generic_item_chevron).visibility = View.GONE
    }

    override fun bindItem(item: MachineEntity)
    {
        // The views of this row are filled in by MachineListAdapter
    }

    /**
     * Each argument is a View visibility constant, applied in turn to the alert icon, caution icon
     * and checkbox.
     */
    fun updateStatus(alertIconVisibility: Int, cautionVisible: Int, checkBoxVisible: Int) {
        val imageView = image
        val itemView = this.itemView


        // Check for NONE_VALUE first
        if (cautionVisible == NONE_VALUE) {
            // NONE_VALUE is 0, the same as View.VISIBLE, so this branch runs when the caution icon
            // is shown. For example, updateStatus(GONE, VISIBLE, GONE) uses the update-required
            // colour and dims the image, while GONE (8) takes the else branch.
            middleText.setTextColor(itemView.context.getColor(R.color.machine_software_update_required))
            imageView.alpha = disabledAlpha
        } else {
            middleText.setTextColor(itemView.context.getColor(R.color.selector_text_secondary))
            imageView.alpha = enabledAlpha
        }

        alertIcon.visibility = alertIconVisibility
        cautionIcon.visibility = cautionVisible
        checkBox.visibility = checkBoxVisible
    }

    public fun showUpdateDialog(machine: MachineEntity) {
            val builder = AlertDialogBuilder(itemView.context)
            // This is the same display lookup as the adapter's update check, so the installed
            // version shown is the one that was compared.
            val display = LayoutUtils.findFirstValidDisplay(machine)
            val versionLabel = VersionDisplay.formatVersionLabel(
                display?.firmwareVersion, itemView.context
            )
            val installedVersionTitle =
                itemView.context.getString(R.string.IWP_SEND_VERSION_INSTALLED_LABEL) + "\n" + versionLabel
            val availableVersionTitle = itemView.context.getString(R.string.IWP_SEND_VERSION_AVAILABLE_LABEL)
            val context = itemView.context
            val sharedPreferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
            // This is the same cached value the adapter reads; an empty string falls back to a
            // default MachineDisplayVersion.
            val latestVersionJson = sharedPreferences.getString("latest_display_version", "").toString()
            val latestVersion: MachineDisplayVersion = if (latestVersionJson.isEmpty()) {
                MachineDisplayVersion()
            } else {
                Gson().fromJson(latestVersionJson, MachineDisplayVersion::class.java)
            }
            // Formatted as the available label, a newline, then "bundleVersion (detailedVersion)".
            val availableVersion = availableVersionTitle + "\n" +
                "${latestVersion.bundleVersion} (${latestVersion.detailedVersion})"


            val dialogTitle =
                itemView.context.getString(R.string.IWP_SEND_DISPLAY_SOFTWARE_TITLE)

            builder.setTitle(dialogTitle)

            // The installed and available blocks are separated by a blank line.
            builder.setMessage(installedVersionTitle + " \n \n" + availableVersion)

            // The only button just dismisses the dialog.
            builder.setPositiveButton(R.string.OK) { dialog, _ -> dialog.dismiss() }

            val alertDialog = builder.create()

            alertDialog.show()
        }

    companion object {
        /**
         * Compared against the caution visibility in updateStatus.
         */
        const val NONE_VALUE: Int = 0
    }
}
