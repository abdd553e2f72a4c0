/*
 * Base for the work-list filters. It passes true to the generic list filter and, once a context is
 * ready, loads localized labels into companion fields that every instance of every subclass
 * shares.
 */
package app.worklistfilter

import android.content.Context
import app.filter5.BaseGenericListFilter
import com.wellatec.myoperations.R
import com.wellatec.myoperations.generic_list.filter.Filter

abstract class BaseWorkListFilter<T>(context: Context) : BaseGenericListFilter<T>(context, true) {

    override fun onContextReady(context: Context) {
        NOT_SET_VALUE = context.getString(R.string.NOT_SET)
        NO_APPLICATION_RATE_FILTER_LABEL = context.getString(R.string.IWP_FILTER_NO_APPLICATION_RATE)
        NO_SEEDING_RATE_FILTER_LABEL = context.getString(R.string.IWP_FILTER_NO_SEEDING_RATE)
        // "not_set" is the id that ImplementFilter looks for in the selected set to keep items
        // without implements.
        notSetFilter = Filter("not_set", NOT_SET_VALUE)
    }

    companion object {
        val switchIdKeys = listOf(
            "lornetro_switch_id", "product_switch_id", "tillage_switch_id",
            "variety_switch_id"
        )
        /**
         * These are lateinit, so reading them before any onContextReady call throws
         * UninitializedPropertyAccessException.
         */
        lateinit var NOT_SET_VALUE: String
        private lateinit var NO_APPLICATION_RATE_FILTER_LABEL: String
        private lateinit var NO_SEEDING_RATE_FILTER_LABEL: String
        var notSetFilter: Filter? = null
    }
}
