/*
 * Lists clients, farms and fields as one flat list, diffed by ItemDiffCallback. Each row's view
 * type is its layout id: clients and farms get their own layouts, and every other item gets the
 * field layout. onBindViewHolder passes the item to bind by its model type. Client and farm
 * holders get a click and a check listener, while field holders only get a click listener.
 */
package app.clientsandfarms

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.setup.holders.BaseViewHolder
import app.setup.holders.ClientViewHolder
import app.setup.holders.FarmViewHolder
import app.setup.holders.FieldViewHolder
import app.setup.land.LandListItemModel
import app.setup.land.SetupTabLandClientModel
import app.setup.land.SetupTabLandFarmModel
import app.setup.land.SetupTabLandFieldModel
import app.tabs.FieldClickListener
import com.wellatec.myoperations.R
import listeners.ClientCheckListener
import listeners.ClientClickListener
import listeners.FarmCheckListener
import listeners.FarmClickListener

class ClientsAndFarmsAdapter(
    private val clientClickListener: ClientClickListener,
    private val farmClickListener: FarmClickListener,
    private val fieldClickListener: FieldClickListener,
    private val clientCheckListener: ClientCheckListener,
    private val farmCheckListener: FarmCheckListener,
) : ListAdapter<LandListItemModel, BaseViewHolder>(ItemDiffCallback()) {

    /**
     * Anything that is neither a client nor a farm falls through to the field layout, even if it
     * is not a SetupTabLandFieldModel.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is SetupTabLandClientModel -> R.layout.setup_tab_land_clients_and_farms_client_item
            is SetupTabLandFarmModel -> R.layout.setup_tab_land_clients_and_farms_farm_item
            else -> R.layout.setup_tab_land_clients_and_farms_field_item
        }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // An item matching none of the three models reaches the field holder picked for it above
        // and is bound as null.
        when (val item = getItem(position)) {
            is SetupTabLandClientModel -> holder.bind(item)
            is SetupTabLandFarmModel -> holder.bind(item)
            is SetupTabLandFieldModel -> holder.bind(item)
            else -> holder.bind(null)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The view type is itself the layout id, so each branch inflates viewType directly and
        // only the holder class differs.
        return when (viewType) {
            R.layout.setup_tab_land_clients_and_farms_client_item -> {
                val itemView = inflater.inflate(viewType, parent, false)
                ClientViewHolder(
                    itemView,
                    clientClickListener,
                    clientCheckListener,
                ) as BaseViewHolder
            }
            R.layout.setup_tab_land_clients_and_farms_farm_item -> {
                val itemView = inflater.inflate(viewType, parent, false)
                FarmViewHolder(
                    itemView,
                    farmClickListener,
                    farmCheckListener,
                ) as BaseViewHolder
            }
            R.layout.setup_tab_land_clients_and_farms_field_item -> {
                val itemView = inflater.inflate(viewType, parent, false)
                // Fields take no check listener, so their rows can only be clicked.
                FieldViewHolder(
                    itemView,
                    fieldClickListener,
                ) as BaseViewHolder
            }
            else -> throw RuntimeException("Unknown setup tab land fields type")
        }
    }
}
