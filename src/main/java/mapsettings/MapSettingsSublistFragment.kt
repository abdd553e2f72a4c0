/*
 * Base for map settings screens that show a main settings list and an optional titled sublist in
 * one shared layout. onCreateView inflates the layout, looks up both lists and the title, and logs
 * a submenu-opened analytics event. Subclasses then call bindLists to attach their adapters, and
 * showSublist or hideSublist to toggle the sublist and its title together.
 */
package mapsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.BundleUtils
import app.layers.filter.LayerItemAdapter
import app.category.LayerItem
import com.wellatec.myoperations.R
import analytics.analyticsLogger

abstract class MapSettingsSublistFragment : MapSettingsBaseFragment() {

    lateinit var settingsRecyclerView: RecyclerView
    lateinit var sublistRecyclerView: RecyclerView
    lateinit var sublistTitleView: TextView

    abstract fun getSettingsAdapter(): LayerItemAdapter

    /**
     * May return null; the sublist then has no adapter and shows no rows.
     */
    abstract fun getSublistAdapter(): LayerItemAdapter?

    abstract val subMenuName: String

    val items: ArrayList<LayerItem> = ArrayList()

    /**
     * Sets up a vertical list whose dividers follow the layout manager's orientation; each call
     * adds one more divider decoration.
     */
    fun setupRecyclerView(recyclerView: RecyclerView, adapter: LayerItemAdapter?) {
        recyclerView.adapter = adapter
        val layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(
            DividerItemDecoration(recyclerView.context, layoutManager.orientation),
        )
    }

    /**
     * subMenuName is read here, so a subclass must provide it by view creation. The lateinit views
     * are set only here, so bindLists, showSublist and hideSublist must run after this.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_map_settings_assets, container, false) as ConstraintLayout
        settingsRecyclerView = v.findViewById(R.id.content_list)
        sublistRecyclerView = v.findViewById(R.id.checkbox_list)
        sublistTitleView = v.findViewById(R.id.section_title)

        analyticsLogger().logEvent(Bundle().apply {
            putString("SubMenuName", subMenuName)
        }, "MAP_SETTINGS_SUBMENU_OPENED")

        return v
    }

    fun hideSublist() {
        sublistTitleView.visibility = View.GONE
        sublistRecyclerView.visibility = View.GONE
    }

    /**
     * Logs one analytics event per call with the given toggle name and changes no setting.
     */
    fun reportToggleTapped(toggleName: String) {
        analyticsLogger()
            .logEvent(
                BundleUtils.createBundle("ToggleName", toggleName),
                "MAP_SETTINGS_TOGGLE_TAPPED",
            )
    }

    /**
     * Asks the subclass for both adapters at this point, so they must be ready by then.
     */
    fun bindLists() {
        setupRecyclerView(settingsRecyclerView, getSettingsAdapter())
        setupRecyclerView(sublistRecyclerView, getSublistAdapter())
    }

    fun showSublist() {
        sublistTitleView.visibility = View.VISIBLE
        sublistRecyclerView.visibility = View.VISIBLE
    }
}
