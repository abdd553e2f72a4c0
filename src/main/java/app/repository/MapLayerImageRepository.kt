/*
 * Fetches, caches and scales map layer images for field operations. Images come from server APIs.
 * When the "OfflineStorageEnabled" preference is on, each image response is serialized to a file
 * under the app's files directory, and a DAO record keyed by operation id and layer name points to
 * that file. getOperationMapImage reads that cache first, falls back to the network and stores
 * what it fetches, then passes the result through downsampleImage to fit the requested size.
 * downloadHistoricalMapLayers walks paged historical results and stores every map through the same
 * save path, while clearOldMapLayers and deleteOperationMapLayers remove records and files.
 * convertOperationUnits is separate from the image work: it rewrites an operation's measurements
 * into the current org's unit system in place.
 */
package app.repository

import kotlinx.coroutines.flow.FlowCollector
import com.wellatec.myoperations.apiservices.pojos.OperationLayerWithStats
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Log
import api.service.FieldOperationLegendService
import api.service.FieldOperationLookupApi
import api.service.HistoricalOperationApi
import api.service.MapLayerApi
import app.data.dao.RecordDao
import imaging.BitmapUtilities
import app.handlers.PreferencesProvider
import app.solbelor.HarvestModuleStore
import app.solbelor.SolbeLorManagerImpl
import app.links.RetrofitPageSaver
import app.model.TextDraft
import app.units3.MeasurementConverter
import app.units3.UnitSystem
import com.wellatec.api.axiom.generated.v3.EventMeasurement
import com.wellatec.api.axiom.generated.v3.FieldOperation
import com.wellatec.api.axiom.generated.v3.FieldOperationLayerLegend
import com.wellatec.api.axiom.generated.v3.FieldOperationLayerStatistics
import com.wellatec.api.axiom.generated.v3.FieldOperationMeasurement
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.apiservices.pojos.HistoricalFieldOperationMaps
import com.wellatec.myoperations.apiservices.pojos.LDAFieldOperation
import com.wellatec.myoperations.apiservices.pojos.mapimages.MapExtentV3Response
import com.wellatec.myoperations.apiservices.pojos.mapimages.MapImage
import com.wellatec.myoperations.apiservices.pojos.mapimages.MapImageV3Response
import com.wellatec.myoperations.apiservices.pojos.mapimages.MapLegendV3Response
import com.wellatec.myoperations.data.local.entity.OrgEntity
import com.wellatec.myoperations.utility.AppLogger
import com.wellatec.myoperations.utility.DefaultDispatchers
import com.wellatec.myoperations.utility.DispatcherSource
import com.wellatec.myoperations.utility.FileUtils2
import com.wellatec.myoperations.utility.UnitOfMeasureUtils
import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import java.time.Instant
import java.time.ZoneId
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import retrofit2.HttpException
import okhttp3.ResponseBody
import retrofit2.Response

class MapLayerImageRepository @JvmOverloads internal constructor(val application : MyOperationApplication,
                              val mapLayerImageStatusDAO: RecordDao = application.database.recordDao(),
                              val sharedPreferences: SharedPreferences = PreferencesProvider
                                  .getPreferences("MapLayerImages", "MapLayerImageRepository"),
                              //Apicalls
                              val contributedMapLayersService:MapLayerApi = application.platformRetrofit.create(MapLayerApi::class.java),
                              val mapLayerService: FieldOperationLegendService = application.platformRetrofit.create(FieldOperationLegendService::class.java),
                              val fieldOperationsService: FieldOperationLookupApi = application.platformRetrofit.create(FieldOperationLookupApi::class.java),
                              val orgPreferenceConversionUtility :UnitOfMeasureUtils = UnitOfMeasureUtils(),
                              val fieldOperationsHistoricalService: HistoricalOperationApi = application.myOpsApiRetrofit.create(HistoricalOperationApi::class.java),
                              val fileUtils: FileUtils2 = FileUtils2(),
                              val retrofitPageSaver: RetrofitPageSaver<HistoricalFieldOperationMaps> = RetrofitPageSaver<HistoricalFieldOperationMaps>(HistoricalFieldOperationMaps::class.java, application.myOpsApiRetrofit),
                              val solbeLorManager: HarvestModuleStore = SolbeLorManagerImpl,
                              val bitmapUtilities: BitmapUtilities = BitmapUtilities,
                              val dispatcherProvider: DispatcherSource = DefaultDispatchers(),
                              internal val unitConverter: MeasurementConverter) {

    val dispatchers: DispatcherSource get() = dispatcherProvider

    /** The layers with statistics of the field's operations, read from the server. */
    suspend fun getLayers(orgId: String, fieldId: String): List<OperationLayerWithStats> {
        var layers: List<OperationLayerWithStats> = emptyList()
        // The object is invoked with a collector that overwrites layers on each emission, so the
        // result is the last list emitted, or the empty list from the line above if nothing is
        // emitted before the call returns.
        LayersByFieldOperationCoroutine(this, orgId, fieldId)(FlowCollector { layers = it })
        return layers
    }

    fun clearOldMapLayers() {
        // Runs fire-and-forget on GlobalScope with the IO dispatcher, so the method returns before
        // anything is cleared and the work is not tied to any lifecycle. The order is: cancel the
        // current org's download, clear every DAO record, then delete the whole map_layers
        // directory.
        GlobalScope.launch(dispatcherProvider.io()) {
            if (application.currentOrg != null) {
                solbeLorManager.cancelDownload(application.currentOrg)
            }
            mapLayerImageStatusDAO.clearRecords()
            val layerDirectoryPath = getMapLayerDirectoryPath()
            fileUtils.deleteRecursively(layerDirectoryPath)
        }
    }
    fun deleteOperationMapLayers(operationId: String) {
        // The cast needs the DAO to hand back an ArrayList; any other List type throws
        // ClassCastException here. thirdText is the file path written by saveMapImageToStorage.
        val list = mapLayerImageStatusDAO.listRecords(operationId) as ArrayList<TextDraft>
        for (i in list)    {
            mapLayerImageStatusDAO.insertRecord(i)
            val path = i.thirdText
            FileUtils2.deletePath(path)
        }
    }
    suspend fun downloadHistoricalMapLayers(time: DateTime, type: String, max: Int): Boolean{
        // Without a current org nothing is requested and the result is false.
        val organization: OrgEntity = application.currentOrg ?: return false
        // Headers are built once and reused both for the first request and for the page saver's
        // follow-up requests.
        val orgPreferenceHeaders = UnitOfMeasureUtils.buildPreferenceHeaders(application) as HashMap<String, String>

        // Wrapping the first request in a lambda lets the page saver decide when to issue it; max
        // is sent as a string.
        val initialCall : suspend () -> ResponseBody? = {
            fieldOperationsHistoricalService.getMaps(organization.id, time, type, max.toString(), orgPreferenceHeaders)
        }

        // Each page's operations are stored one by one through historicalMapLayers, which writes
        // nothing unless offline storage is enabled.
        val callBack : suspend (pageResults: List<HistoricalFieldOperationMaps>) -> Unit = { pageResults ->
            for (i in pageResults) {
                historicalMapLayers(organization.id, i)
            }
        }

        try {
            retrofitPageSaver.getWithoutLoadingEverythingIntoMemoryAtOnce(initialCall, orgPreferenceHeaders, 1, callBack)
            return true
        } catch (ex: IOException) {
            AppLogger.logErrorDetailed("r2", "Map image sync failed", ex, true)
            return false
        } catch (ex: HttpException) {
            // A 304 response counts as success with nothing new to save; every other HTTP status
            // is logged and reported as false.
            if (ex.code() != 304) {
                AppLogger.logErrorDetailed("r2", "Map image sync failed", ex, true)
                return false
            }
            return true
        }
    }
    fun getMapLayerDirectoryPath(): String {
        // The path always ends with a slash, so saveMapImageToStorage can append orgId + "/" +
        // filename directly.
        return application.filesDir.getPath() + "/map_layers/"
    }
    fun decodeSampledBitmapFromStream(inputStream: InputStream, reqWidth: Int, reqHeight: Int) : Bitmap?{
        val bis = BufferedInputStream(inputStream)
        // copy the stream into a temp file so that it can be decoded twice
        val f = "contributedLayer.tmp"
        // use closes the buffered stream, and with it the caller's stream, once it has been copied
        // in 32 KB chunks.
        bis.use {
            application.openFileOutput(f, Context.MODE_PRIVATE).use { fOut ->
                var b = kotlin.ByteArray(32 * 1024)
                var bl = bis.read(b)
                while (bl != -1) {
                    fOut.write(b, 0 ,bl)
                    bl = bis.read(b)
                }
                fOut.flush()
            }
        }

        val fis = application.openFileInput(f)

        val options: BitmapFactory.Options = BitmapFactory.Options().apply {
            // The first decode only fills outWidth and outHeight; no pixels are allocated.
            inJustDecodeBounds = true
        }
        var bitmap = BitmapFactory.decodeFileDescriptor(fis.fd, null, options)
        options.inJustDecodeBounds = false
        // The sample is taken from the larger side only, with integer division. Example: 4000x3000
        // with a 1000x1000 request gives 4000 / 1000 = 4. A source smaller than the request gives
        // 0, which BitmapFactory treats as 1.
        options.inSampleSize = if (options.outHeight > options.outWidth) options.outHeight / reqHeight else options.outWidth / reqWidth
        bitmap = BitmapFactory.decodeFileDescriptor(fis.fd, null, options)
        fis.close()
        return bitmap
    }
    fun downsampleImage(mapImage: MapImage, maxW : Int, maxH: Int) {
        // Flag 0 is Base64.DEFAULT. The decoded bytes stay in memory so they can be decoded up to
        // four times.
        var b: ByteArray = Base64.decode(mapImage.encodedImage, 0)
        var options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        var bd : Bitmap? = BitmapFactory.decodeByteArray(b, 0, b.size, options)
        var height = options.outHeight
        var width = options.outWidth

        // Calculate inSampleSize
            var inS = 1
            // The sample stays 1 unless a dimension exceeds its maximum. The loop doubles it only
            // while both half dimensions exceed their limits. Example: 4000x3000 with 1000x1000
            // gives halves 2000x1500; at 2 they become 1000x750 and the loop stops, so inS is 2.
            if (height > maxH || width > maxW) {
                val halfHeight = height / 2
                val halfWidth = width / 2

                while (halfHeight / inS > maxH
                    && halfWidth / inS > maxW) {
                        inS *= 2
                    }
            }
        options.inSampleSize = inS
        options.inJustDecodeBounds = false
        bd = BitmapFactory.decodeByteArray(b, 0, b.size, options)
        // A second pass runs only when the first decode is still wider or taller than the maximum.
        if (bd.width > maxW || bd.height > maxH) {
            bd.recycle()
            //once more with inDither
            options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            bd  = BitmapFactory.decodeByteArray(b, 0, b.size, options)
            height = options.outHeight
            width = options.outWidth

            // Calculate inSampleSize
            if (height > maxH || width > maxW) {
                // This loop keeps doubling while either half dimension exceeds its limit, unlike
                // the first pass, which needs both. Example: 4000x1000 with 1000x1000 gives inS 1
                // in the first pass (half height 500), a 4000x1000 decode, and then inS 2 here
                // (2000 > 1000, then 1000 and 250 both fit).
                inS = 1

                val halfHeight = height / 2
                val halfWidth = width / 2

                // Smallest power of 2 that brings both half dimensions within the maximum size
                while (halfHeight / inS > maxH
                    || halfWidth / inS > maxW) {
                    inS *= 2
                }
            }
            options.inSampleSize = inS
            options.inJustDecodeBounds = false
            options.inDither = true
            bd = BitmapFactory.decodeByteArray(b, 0, b.size, options)
        }

        // Whatever the last decode produced replaces the image on the same MapImage the caller
        // passed in.
        mapImage.image = bd
    }
    fun getOperationMapImage(orgId: String, reqWidth: Int, reqHeight: Int, operationId: String, layerName: String): MapImage? {

        var mapImage :MapImage? = null

        // The request only runs if the cache cannot supply the image. execute() performs it
        // synchronously on the calling thread. An IOException or a response outside 2xx both yield
        // null.
        val getMapData: () -> MapImageV3Response? = {
            val headers = UnitOfMeasureUtils.buildPreferenceHeaders(application) as HashMap<String, String>
            val response: Response<MapImageV3Response>? = try {
                fieldOperationsService.getMapImage(
                    operationId, layerName,
                    headers
                ).execute()
            } catch (ex: IOException) {
                Log.e("r2", "requesting operation map image failed", ex)
                null
            }
            response.takeIf { it?.isSuccessful == true }?.body()
        }

        // get record
        val record = mapLayerImageStatusDAO.findRecord(operationId, layerName)
        // A record means a cached file should exist. A failed read or an unknown class drops every
        // cached layer of the operation, not just this one, and then falls through to the network.
        if (record != null) {
            // try to read file
            try {
                val mapImageV3 = fileUtils.readObject2(
                    record.thirdText
                ) as MapImageV3Response
                mapImage = mapImageV3.toMapImage()
            } catch (ex: IOException) {
                // delete all map layers of the operation
                AppLogger.logErrorWithThrowable("r2", "Error reading map from file", ex)
                deleteOperationMapLayers(operationId)
                mapImage = null
            } catch (ex: ClassNotFoundException) {
                // delete all map layers of the operation
                AppLogger.logErrorWithThrowable("r2", "Error reading map from file", ex)
                deleteOperationMapLayers(operationId)
                mapImage = null
            }
        }

        // A network result is stored before scaling, so the cache keeps the full image.
        // saveMapImageToStorage writes nothing while offline storage is disabled.
        if (mapImage == null) {
            val data = getMapData()
            if (data != null) {
                mapImage = data.toMapImage()
                saveMapImageToStorage(orgId, data, operationId, layerName)
            }
        }
        if (mapImage != null) {
            // Scaling happens on both paths, cached and fetched.
            downsampleImage(mapImage, reqWidth, reqHeight)
            return mapImage
        }
        else
            return null
    }
    // Unlike getOperationMapImage, this result is never cached or written to storage.
    suspend fun requestUfoMapLayerImage(orgId: String, fieldId: String, mapLayerType: String, reqWidth: Int, reqHeight:Int): MapImage? {
        var mapImage : MapImage?= null
        try{
            val preferredUnit = application.currentOrg.getYieldPreference()
            // The device's current UTC offset is sent as its string form, such as "+02:00", or "Z"
            // when the offset is zero.
            val zoneOffset = ZoneId.systemDefault().getRules().getOffset(Instant.now())
            val legend = mapLayerService.getOperationLayerLegend(orgId,
                fieldId,
                preferredUnit,
                mapLayerType,
                zoneOffset.toString()
            ) as FieldOperationLayerLegend

            var imageString = legend.image?.data
            // Removing the data-URI prefix leaves only Base64 text, which is what downsampleImage
            // decodes.
            imageString?.let {
                imageString = it.replace("data:image/png;base64,", "")
            }

            // Any missing extent value defaults to 0.0 rather than failing.
            val mapImageExtent = MapExtentV3Response().apply {
                minimumLatitude = legend.image?.extent?.minimumLatitude ?: 0.0
                maximumLatitude = legend.image?.extent?.maximumLatitude ?: 0.0
                minimumLongitude =legend.image?.extent?.minimumLongitude ?: 0.0
                maximumLongitude = legend.image?.extent?.maximumLongitude ?: 0.0
            }
            val mapImageLegend = MapLegendV3Response(legend)

            val image = MapImage(null, imageString, mapImageExtent, mapImageLegend, null)

            downsampleImage(image, reqWidth, reqHeight)
            mapImage = image

        } catch (ex: IOException){
            Log.e("r2", "requestUfoMapLayerImage: ", ex)
        } catch (ex: HttpException){
            Log.e("r2", "requestUfoMapLayerImage: ", ex)
        }catch (ex: NullPointerException){
            Log.e("r2", "requestUfoMapLayerImage: ", ex)
        }
        return mapImage
    }
    // Save the MapImage to a file and add it to the database
    fun saveMapImageToStorage(orgId: String, response: MapImageV3Response, operationId: String, layerName: String) {
        // Nothing is written or recorded unless the preference is true; a missing preference
        // counts as false.
        if (sharedPreferences.getBoolean("OfflineStorageEnabled", false)) {
            // The ids are joined with no separator. Example: operation "op1" and layer "Yield"
            // under org "o9" give "<filesDir>/map_layers/o9/op1Yield".
            val filename = operationId + layerName
            val dbRecord = TextDraft().also {
                it.firstText = operationId
                it.secondText = layerName
                it.thirdText = getMapLayerDirectoryPath() + orgId + "/" + filename
            }
            try {
                fileUtils.writeObject(response, dbRecord.thirdText)
            } catch (e1: IOException) {
                AppLogger.logError("MapImage", "MapImage write failed. Path: " + dbRecord.thirdText)
                return
            }
            // The record is stored only after the write succeeds, so a failed write leaves no
            // record pointing at a missing file.
            mapLayerImageStatusDAO.updateRecord(dbRecord)
        }
    }
    private fun historicalMapLayers(orgId: String, fieldOperationWithMaps: HistoricalFieldOperationMaps) {
        val operationId = fieldOperationWithMaps.fieldOperationId
        val units = measurementFieldNames
        // Each map's measurement type becomes the layer name, so one operation can produce several
        // cached files.
        for (i in fieldOperationWithMaps.maps)   {
            val layerName = i.measurementType
            val mapImageResponse: MapImageV3Response = i.mapImage
            if (sharedPreferences.getBoolean("OfflineStorageEnabled", false)) {
                saveMapImageToStorage(orgId, mapImageResponse, operationId, layerName)
            }
        }
    }


    fun convertOperationUnits(operation: FieldOperation) {
        val org = application.currentOrg
        // The org's unit-of-measure name selects the target UnitSystem, and the org's preferences
        // are passed to every conversion.
        val unit = UnitSystem.fromName(org.getUnitOfMeasurePreference())
        val organizationPreference =
            org.organizationPreferences
        val collector =
            operation.measurementTypes
        // mapNotNull drops any measurement type the converter returns null for, so the list can
        // shrink.
        val targetCollection: List<FieldOperationMeasurement> =
            collector.mapNotNull { item ->
                unitConverter.convertFieldOperationMeasurement(
                    item,
                    unit,
                    organizationPreference
                )
            }
        // The converted list is built before clearing because it is read from this same list;
        // clearing first would convert nothing. Clearing and refilling keeps the original list
        // object, so anyone holding it sees the converted values.
        operation.measurementTypes.clear()
        operation.measurementTypes.addAll(targetCollection)

        val collector1_ =
            operation.statistics
        // Statistics go through map, so the list keeps one entry per original statistic.
        val targetCollection1: List<FieldOperationLayerStatistics> =
            collector1_.map { stat ->
                unitConverter.convertLayerStatistics(
                    stat,
                    unit,
                    organizationPreference
                )
            }
        operation.statistics.clear()
        operation.statistics.addAll(targetCollection1)

        // Only LDAFieldOperation has event measurements. Its list is replaced with a new one
        // instead of being refilled, and any event the converter returns null for is dropped.
        if (operation is LDAFieldOperation) {
            val collector1 =
                operation.eventMeasurements
            val targetCollection2: List<EventMeasurement> =
                collector1.mapNotNull { item ->
                    val variable =
                        item.variableRepresentation
                    unitConverter.convertMeasurement(
                        item,
                        unit,
                        variable,
                        organizationPreference
                    )
                }
            operation.eventMeasurements = targetCollection2
        }
    }
    companion object{
        val measurementFieldNames: List<String> =
            listOf(
                "AppliedDownForce", "CrudeProtein",
                "Date", "Elevation", "Equipment", "NetMassFuelEfficiency", "FuelProductivity",
                "FuelRate", "GaugeWheelMargin", "Oil", "Productivity",
                "QualityTarget", "RideQuality", "SeedSpacing", "NetMassThroughput",
                "GrossMassThroughput", "WeedPressure", "AppRateNitrogenMassMeasured",
                "AppRateNitrogenMassTarget", "AppRateNitrogenMassMeasuredPerVolume",
                "AppRateAmmoniumMassMeasured", "AppRateAmmoniumMassTarget",
                "AppRateAmmoniumMassMeasuredPerVolume",
                "AppRatePhosphorusMassMeasured", "AppRatePhosphorusMassTarget",
                "AppRatePhosphorusMassMeasuredPerVolume",
                "AppRatePotassiumMassMeasured", "AppRatePotassiumMassTarget",
                "AppRatePotassiumMassMeasuredPerVolume"
            )
        /**
         * Each of the two maps has one entry, pairing a string key with a list of field names.
         */
        val harvestMeasurementFields: Map<String, List<String>> =
            mapOf(
                Pair("harvest", listOf("Varieties"))
            )
        val harvestCottonMeasurementFields: Map<String, List<String>> =
            mapOf<String, List<String>>(
                Pair("harvestCOTTON", listOf("WetMass","YieldByMass"))
            )
    }

}
