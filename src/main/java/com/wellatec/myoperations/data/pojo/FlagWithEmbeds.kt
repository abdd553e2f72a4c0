/*
 * Mutable holder that adds display names, a color and a filter status to a flag document; its
 * identity comes only from the flag's uuid.
 */
package com.wellatec.myoperations.data.pojo

import app.map.FilterStatus
import app.model.GeoDocument

class FlagWithEmbeds {

    var fieldName: String? = null
    var farmName: String? = null
    var clientName: String? = null
    var categoryName: String? = null
    var hexColor: String? = null
    var flagEntity: GeoDocument? = null

    var filterStatus : FilterStatus = FilterStatus.FILTER_STATUS_DEFAULT

    /**
     * Two holders are equal when their flags' uuids match, so two holders with no flag are also
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is FlagWithEmbeds) {
            return other.flagEntity?.uuid == flagEntity?.uuid
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return flagEntity?.uuid.hashCode()
    }

    companion object {
        /**
         * Copies only the flag and its color; the names stay null.
         */
        fun createFlagWithEmbedsForFlagWithColor(flagWithColor: FlagWithColor): FlagWithEmbeds {
            val flagWithEmbeds = FlagWithEmbeds()
            flagWithEmbeds.flagEntity = flagWithColor.flag
            flagWithEmbeds.hexColor = flagWithColor.hexColor
            return flagWithEmbeds
        }
    }


}
