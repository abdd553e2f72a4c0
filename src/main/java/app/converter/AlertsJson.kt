/*
 * Parses JSON into Alerts using the inherited gson and a TypeToken type built once.
 */
package app.converter

import com.wellatec.api.axiom.generated.v3.Alerts
import com.google.gson.reflect.TypeToken

public class AlertsJson: GsonCodec<Alerts>() {

    companion object {
        private val alertsType = object : TypeToken<Alerts>() {}.type
    }

    /**
     * Gson yields null for null or empty input.
     */
    public fun parseAlerts(json: String?): Alerts? = gson.fromJson(json, alertsType)
}
