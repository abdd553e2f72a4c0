/*
 * Immutable notification group whose display properties are derived by parsing the HTML title.
 * plainTitle strips markup, then the shared pattern splits the text into an optional color and
 * trouble code, a level-1 text and a level-2 text. displayTitle, displayText and faultCode each
 * run a fresh match on every read. Custom alerts skip parsing, and DTC alerts build their fault
 * code from additional details instead. Parse errors are logged and give an empty string.
 */
package app.model

import android.text.Html

import com.wellatec.api.axiom.generated.v3.MinimizedNotification
import com.wellatec.myoperations.utility.AppLogger
import com.wellatec.myoperations.utility.NotificationCategory
import com.wellatec.myoperations.utility.NotificationUtils

import app.converter.GeoJsonObjectTypes

import java.util.regex.Pattern

import org.geojson.GeoJsonObject
import org.joda.time.DateTime

/**
 * Generated equals, hashCode and copy cover every constructor value, including the extra string
 * properties and machine fields.
 */
data class GroupedNotificationsEntity(
        val id: String,
        @JvmField val orgId: String,
        @JvmField val geometries: List<GeoJsonObject>?,
        @JvmField val title: String?,
        val text: String?,
        @JvmField val author: String?,
        @JvmField val severity: String?,
        @JvmField val sortDate: DateTime?,
        @JvmField val sourceEvent: String?,
        val type: NotificationCategory,
        @JvmField val minimizedNotifications: List<MinimizedNotification>?,

        // extra properties exposed
        @JvmField val occurrences: String,
        @JvmField val engineHours: String,
        @JvmField val durationSeconds: String,

        @JvmField val machineName : String,
        @JvmField val machineId : String
) {

    /*
     * Regex to extract DTCs and to distinguish:
     *   l1text is level 1 text, used as primary text of a notification
     *   l2text is level 2 text, used as secondary text
     */
    companion object {
        /**
         * Every part of the pattern is optional, so find() also succeeds on an empty title and
         * leaves all groups null. For "Red ABC 123.4 Engine hot - Check oil", color is "Red",
         * trouble is "ABC 123.4", l1text is "Engine hot " and l2text is "Check oil". The greedy .+
         * gives back only enough to reach the last hyphen, so the trailing space stays in l1text.
         * With no hyphen, l1text is null and l1text2 holds the text instead.
         */
        @JvmField
        val pattern = Pattern.compile(
                "(?<colorandcode>" +
                        "(?<color>\\w+)" +
                        "\\s* " +  // need space
                        "((?<trouble>\\w\\w\\w \\d+\\.\\d*))" +
                        "\\s*" +
                        ")?" +
                        "(?<leveltext>" +
                        "((?<l1text>.+)(\\s*-\\s*)|" +
                        "(?<l1text2>.+))" +
                        "(?<l2text>.*)?)?"
        )

        val geoJsonObjectTypes = GeoJsonObjectTypes()
    }

    /**
     * Only the first "description" detail of each notification is checked, and null values are
     * dropped. A match is a case-insensitive substring test against any entry of list, so "LOW
     * FUEL warning" matches "low fuel". A null notification list gives false.
     */
    fun hasDescriptionMatching(list: List<String>): Boolean {
        if (minimizedNotifications != null) {
            // collect the "description" detail of every notification
            val allDescriptions = minimizedNotifications
                    .mapNotNull { m -> m.additionalDetails.firstOrNull { a -> a.name == "description" } }
                    .mapNotNull { it.value }
            return allDescriptions.isNotEmpty() && allDescriptions.any { v -> list.any { v.contains(it, true) } }
        }
        return false
    }

    val isLowFuel: Boolean
        get() {
            return hasDescriptionMatching(listOf("low fuel", "fuel level low"))
        }

    val displayTitle: String
        get() {
            // Custom alerts show the raw title unparsed, so a null title becomes the text "null".
            if (type == NotificationCategory.CUSTOM_ALERT) {
                return title.toString()
            }


            try {
                val m = pattern.matcher(plainTitle)
                m.find()

                var s = m.group("l1text")
                if (s == null) {
                    s = m.group("l1text2")
                }
                // "---" appears only when neither level-1 group matched, for example on an empty
                // title.
                return s ?: "---"
            } catch (e: Exception) {
                AppLogger.logWarnWithException("GroupedNotificationsEntity", "unable to parse " + plainTitle, e)
                return ""
            }

        }

    val displayText: String
        get() {
            try {
                val m = pattern.matcher(plainTitle)
                m.find()

                // Only the level-2 group is read, so a title without a hyphen separator yields no
                // secondary text from the split.
                val s = m.group("l2text")
                return s ?: "---"
            } catch (e: Exception) {
                AppLogger.logWarnWithException("GroupedNotificationsEntity", "unable to parse " + plainTitle, e)
                return ""
            }

        }

    val plainTitle: String
        get() {
            // Legacy-mode HTML parsing turns entities and tags into plain text, and a null title
            // parses as "".
            return Html.fromHtml(title ?: "", Html.FROM_HTML_MODE_LEGACY).toString()
        }

    val faultCode: String
        get() {
            if (type == NotificationCategory.DTC_ALERT) {
                val fields = minimizedNotifications ?: emptyList()

                // For DTC alerts the code is built from three details instead of from the title.
                // For example, "ENG", "1000110" and "03" give "ENG 000110.03", because only the
                // last six and the last two characters are kept.
                val proccessIdentifier = NotificationUtils.findAdditionalDetailValue("threeLetterAcronym", fields)
                val suspectParameterName = NotificationUtils.findAdditionalDetailValue("suspectParameterName", fields)
                val failureModeIdentifier = NotificationUtils.findAdditionalDetailValue("failureModeIndicator", fields)

                // If all three details are blank the result is "" rather than a lone space and
                // dot.
                if ((proccessIdentifier + suspectParameterName + failureModeIdentifier).isBlank())
                    return ""

                return proccessIdentifier + " " + suspectParameterName.takeLast(6) + "." + failureModeIdentifier.takeLast(2)
            }

            var fault = ""
            try {
                val m = pattern.matcher(plainTitle)
                m.find()

                fault = m.group("trouble") ?: ""
            } catch (e: Exception) {
                AppLogger.logWarnWithException("GroupedNotificationsEntity", "unable to parse " + plainTitle, e)
            }

            // When the title holds no trouble code, such as "ABC 123.4", the level-1 title text is
            // used instead.
            return if (fault.isBlank()) {
                displayTitle
            } else fault
        }

}
