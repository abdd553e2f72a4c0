package app.fielddetails

import android.content.Context
import com.wellatec.myoperations.apiservices.pojos.weather.BaseMeasurement
import com.wellatec.myoperations.R

/**
 * Names of the weather measurements by domain tag, as WeatherViewModel reads them: 63 humidity,
 * 64 temperature, 65 wind speed and 1004 wind direction.
 */
class DomainTagMapping(val context: Context) {

    companion object {
        val domainTagToResourceStringId: Map<String, Int> = mapOf(
            "63" to R.string.humidity,
            "64" to R.string.temperature,
            "65" to R.string.wind_speed,
            "1004" to R.string.wind_direction
        )

        /**
         * Files a report's measurement under its source; a missing measurement adds nothing.
         */
        fun addMeasurements(measurement: BaseMeasurement?, measurements: HashMap<String, List<BaseMeasurement>>) {
            if (measurement == null) return
            measurements[measurement.source] = measurements[measurement.source].orEmpty() + measurement
        }
    }
}
