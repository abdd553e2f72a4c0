/*
 * Binds machine rows for a RecyclerView: each item wraps a MachineEntity in a ValueBox, and
 * onBindViewHolder derives three flags from it. The flags say whether the telematics state is
 * active, whether the display firmware is supported, and whether the installed firmware trails the
 * latest version cached as JSON in shared preferences. These flags pick the middle text and,
 * through MachineViewHolder.updateStatus, which of the alert icon, caution icon and checkbox are
 * visible. The row's checkbox is ticked when `machines` holds the same serverId, and the row is
 * enabled only when firmware is supported. Both warning icons open the holder's version dialog.
 */
package app.machines

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.lazylist.LayoutUtils
import coil.request.ImageRequest
import com.wellatec.myoperations.R
import app.model.MachineEntity
import app.dispatch4.GenericListAdapter
import app.dispatch4.ValueBox as GenericListItem
import app.dispatch4.ItemActionListener
import com.wellatec.myoperations.utility.MachineDisplayVersion
import com.wellatec.myoperations.utility.MachineUtils
import com.google.gson.Gson
import coil.Coil as ImageLoaders
import model.equipment.EquipmentIconModel

class MachineListAdapter(
    val context: Context,
    clickListener: ItemActionListener<MachineEntity>,
    val recyclerView: RecyclerView

) : GenericListAdapter<MachineEntity>() {

    val clickListener: ItemActionListener<MachineEntity> = clickListener

    /**
     * A row's checkbox is ticked when an entry here has the same serverId; null or an empty list
     * leaves every row unticked.
     */
    var machines: List<MachineEntity>? = ArrayList()

    override fun createExtraViewHolder(inflater: LayoutInflater, parent: RecyclerView): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself.
        val view = inflater.inflate(R.layout.list_item_generic, parent, false)
        return MachineViewHolder(view, recyclerView, clickListener)
    }



    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The superclass binds first; only MachineViewHolder rows get the machine-specific binding
        // below.
        super.onBindViewHolder(holder, position)

        when (holder) {
            is MachineViewHolder -> {
                // The item at this position must be a ValueBox holding a MachineEntity, or these
                // casts throw.
                val comparable = items[position] as GenericListItem<*>
                val machine = comparable.value as MachineEntity


                // The comparison ignores case, so "ACTIVE" counts, and a null telematicsState
                // gives false.
                val machineStatusActive = STATUS_ACTIVE.equals(machine.telematicsState, ignoreCase = true);

                // An active machine needs a supported display firmware to be selectable
                val firmwareSupported =
                    if (STATUS_ACTIVE.equals(machine.telematicsState, ignoreCase = true)) {
                        // A missing display or firmware version counts as unsupported, which later
                        // disables the whole row.
                        val firmwareVersion = LayoutUtils.findDisplay(machine)?.firmwareVersion
                        if (firmwareVersion != null) {
                            MachineUtils.isSupportedVersion(context, firmwareVersion.number)
                        } else {
                            false
                        }
                    } else {
                        false
                    }

                // An update is recommended when the installed firmware differs from the latest known version
                val updateRecommended =
                    if (STATUS_ACTIVE.equals(machine.telematicsState, ignoreCase = true)) {
                        val firmwareVersion = LayoutUtils.findFirstValidDisplay(machine)?.firmwareVersion
                        if (firmwareVersion != null) {
                            val number = firmwareVersion.number
                            // The latest version is read from the preferences file named after the
                            // package; an empty stored value yields a default-constructed
                            // MachineDisplayVersion.
                            val sharedPreferences =
                                context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
                            val latestVersionJson =
                                sharedPreferences.getString("latest_display_version", "").toString()
                            val latestVersion: MachineDisplayVersion = if (latestVersionJson.isEmpty()) {
                                MachineDisplayVersion()
                            } else {
                                Gson().fromJson(latestVersionJson, MachineDisplayVersion::class.java)
                            }
                            // Recommended is the negation of isVersionAtLeast(installed number,
                            // latest detailedVersion), so an installed version that passes that
                            // check gives false.
                            !MachineUtils.isVersionAtLeast(number, latestVersion.detailedVersion)
                        } else {
                            false
                        }
                    } else {
                        false
                    }


                holder.bind(machine)

                // The icon loads asynchronously through Coil into this row's ImageView.
                val iconModel = EquipmentIconModel(machine.icon)
                val imageView = holder.image
                val imageLoader = ImageLoaders.imageLoader(imageView.context)
                val requestBuilder = ImageRequest.Builder(imageView.context)
                requestBuilder.data(iconModel)
                requestBuilder.target(imageView)
                imageLoader.enqueue(requestBuilder.build())

                holder.topText.text = machine.name

                val itemContext = holder.itemView.context

                // Each case sets (alert, caution, checkbox) visibility. Not active gives the
                // no-subscription text with caution only. Active but unsupported gives update
                // required with caution only. Supported with an update due shows alert and
                // checkbox. Supported and current shows the checkbox alone.
                if (machineStatusActive) {
                    if (firmwareSupported) {
                        if (updateRecommended) {
                            holder.middleText.text =
                                itemContext.getString(R.string.IWP_SOFTWARE_UPDATE_RECOMMENDED)
                            holder.updateStatus(
                                View.VISIBLE,
                                View.GONE,
                                View.VISIBLE
                            )
                        } else {
                            // Both names are needed: makeName "A" and modelName "B" give "A - B",
                            // while either null leaves the text empty.
                            var machineDetails: String = "";
                            if (machine.makeName!=null && machine.modelName!=null)
                            {
                                machineDetails= "${machine.makeName} - ${machine.modelName}"
                            }
                            holder.middleText.text = machineDetails
                            holder.updateStatus(
                                View.GONE,
                                View.GONE,
                                View.VISIBLE
                            )
                        }
                    } else {
                        holder.middleText.text =
                            itemContext.getString(R.string.IWP_SOFTWARE_UPDATE_REQUIRED)
                        holder.updateStatus(
                            View.GONE,
                            View.VISIBLE,
                            View.GONE
                        )
                    }
                } else {
                    holder.middleText.text =
                        itemContext.getString(R.string.IWP_NO_ACTIVE_JDLINK_CONNECT_SUBSCRIPTION_MESSAGE)
                    holder.updateStatus(
                        View.GONE,
                        View.VISIBLE,
                        View.GONE
                    )
                }


               // Two null serverIds compare equal here, so a machine without serverId is ticked if
               // the list holds another without one.
               var filteredResult: MachineEntity? = null

                machines?.let { machinesList ->
                    filteredResult = machinesList.firstOrNull { machineItem ->
                        machineItem.serverId == machine.serverId
                    }
                }

                val machineFound: Boolean=  filteredResult != null;

                // Assigned on every bind, so a recycled holder never keeps the previous machine's
                // checked state.
                holder.checkBox.isChecked = machineFound


                //Alert icon click
                holder.alertIcon.setOnClickListener {
                    holder.showUpdateDialog(machine)
                }

                holder.cautionIcon.setOnClickListener {
                    holder.showUpdateDialog(machine)
                }

                //Disable if the display firmware is not supported
                holder.itemView.isEnabled = firmwareSupported
                // firmwareSupported is false whenever the state is not active, so inactive
                // machines are disabled as well.
                holder.topText.isEnabled=firmwareSupported
                holder.middleText.isEnabled=firmwareSupported
                holder.checkBox.isEnabled=firmwareSupported
                holder.image.isEnabled=firmwareSupported
                holder.checkBox.isEnabled=firmwareSupported
            }
        }
    }

    companion object {
        /**
         * Matched without regard to case against telematicsState.
         */
        private const val STATUS_ACTIVE = "active"
    }
}
