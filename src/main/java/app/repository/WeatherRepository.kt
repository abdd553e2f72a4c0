/*
 * Fetches weather reports for a field operation and rewrites their temperature and wind speed
 * percentiles into the current organization's unit system. getWeatherReports makes a blocking
 * Retrofit call, then passes each report's stats through convertPercentiles. That method wraps the
 * 50th and 75th values as MeasurementAsDouble and converts them with MeasurementConverter, using
 * the org's unit preference and organization preferences. If the call throws an IOException or the
 * response is unsuccessful, the caller gets an empty collection.
 */
package app.repository

import api.service.SetPointAdjustService
import app.units3.MeasurementConverter
import app.units3.UnitSystem
import com.wellatec.api.axiom.generated.v3.MeasurementAsDouble
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.apiservices.pojos.weather.WeatherMeasurementPercentiles
import com.wellatec.myoperations.apiservices.pojos.weather.WeatherReport
import com.wellatec.myoperations.apiservices.pojos.weather.WeatherReportCollection
import com.wellatec.myoperations.utility.AppLogger
import java.io.IOException
import org.joda.time.DateTime
import retrofit2.Response

class WeatherRepository(private val myOperationApplication : MyOperationApplication) {
    private val weatherApi = myOperationApplication.myOpsApiRetrofit.create(SetPointAdjustService::class.java)
    private val converter = MeasurementConverter

    /**
     * Builds and returns a new percentile object rather than changing the input, and a null input
     * gives null.
     */
    fun convertPercentiles(
        percentiles: WeatherMeasurementPercentiles?
    ): WeatherMeasurementPercentiles? {
        if (percentiles == null) {
            return null
        }

        // The unit system and org preferences are read on every call, so a change of current
        // organization applies to the next conversion.
        val currentUnit = UnitSystem.fromName(myOperationApplication
            .getCurrentOrg().getUnitOfMeasurePreference())
        val orgPrefs = myOperationApplication
            .getCurrentOrg().organizationPreferences

        //format the data for conversion
        val mad50th = MeasurementAsDouble()
        mad50th.valueAsDouble = percentiles.fiftiethPercentile
        mad50th.unit = percentiles.unitOfMeasure
        val mad75th = MeasurementAsDouble()
        mad75th.valueAsDouble = percentiles.seventyFifthPercentile
        mad75th.unit = percentiles.unitOfMeasure

        //convert the 50th %
        val converted50th =
            converter.convertMeasurementAsDouble(mad50th, currentUnit, percentiles.domainID, orgPrefs)

        // convert the 75th %
        val converted75th =
            converter.convertMeasurementAsDouble(mad75th, currentUnit, percentiles.domainID, orgPrefs)
        // Create a new percentile object with the converted measurements
        val convertedPercentiles = WeatherMeasurementPercentiles(
            converted50th?.valueAsDouble ?: 0.0,  //50th %
            converted75th?.valueAsDouble ?: 0.0 //75th %
        )

        // Set properties from the original object
        convertedPercentiles.domainID = percentiles.domainID
        // If a conversion returned null, its value above became 0.0. For example, a 50th result of
        // 12.5 and a null 75th result give percentiles of 12.5 and 0.0.
        convertedPercentiles.domainTag = percentiles.domainTag
        convertedPercentiles.source = percentiles.source
        // Only the 50th-percentile result supplies the unit; both values start in the same unit
        // and use the same target system.
        convertedPercentiles.unitOfMeasure = converted50th?.unit

        return convertedPercentiles

    }
    fun getWeatherReports(fieldOperationId:String,startDate: DateTime,endDate: DateTime,lat:Double,lon:Double,source:String,domain:String) : WeatherReportCollection?
    {
        var response: Response<WeatherReportCollection>?
        try {
            // execute() blocks the calling thread until the response arrives, and only an
            // IOException is caught here.
            response = weatherApi.getWeatherMeasurements(fieldOperationId, startDate.toString(),endDate.toString(),lat,lon,source, domain, true).execute()
        } catch (e: IOException) {
            val errorMessage = "Error getting data collection weather for field operation"
            AppLogger.logErrorDetailed("w", errorMessage, e, true)
            response = null
        }
        // A successful response with a null body returns null, while any failure returns an empty,
        // non-null collection.
        return if (response != null && response.isSuccessful) {
            val weatherReportCollection = response.body()
            val values = weatherReportCollection?.values
            if (values != null) {
                for (weatherReport in values) {
                    // Each report is updated in place, and its stats are replaced with the
                    // converted copies.
                    weatherReport.temperatureStats = convertPercentiles(weatherReport.temperatureStats)
                    weatherReport.windSpeedStats = convertPercentiles(weatherReport.windSpeedStats)
                }
            }
            weatherReportCollection
        } else {
            val weatherReportCollection = WeatherReportCollection()
            weatherReportCollection.values = ArrayList<WeatherReport>()
            weatherReportCollection
        }
    }
}
