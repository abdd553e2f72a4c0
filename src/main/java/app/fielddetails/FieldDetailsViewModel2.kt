/*
 * Holds the field details screen's selection state, meaning the field, operation and layer, and
 * starts weather loading. Repositories and a dispatcher source come in through the primary
 * constructor, or are built from the application by the secondary one. pdfFilePath has no storage
 * of its own: reads return selectedOperationId, and writes store into it, with null turned into an
 * empty string by orEmpty. fetchWeather packs the coordinates into a Point and hands it, along
 * with the operation model and this view model, to WeatherFetchCoroutine.
 */
package app.fielddetails

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.operations2.FieldOperationUiModel
import app.operations2.MapLayer
import com.wellatec.api.axiom.generated.v3.Point
import app.repository.FieldsRepository
import app.repository.WeatherRepository
import app.ui3.LabeledEntry
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.data.pojo.FieldWithBoundary
import com.wellatec.myoperations.utility.DispatcherSource
import com.wellatec.myoperations.utility.DefaultDispatchers

class FieldDetailsViewModel2(
    application: MyOperationApplication,
    val fieldsRepository: FieldsRepository,
    val dataCollectionRepository: WeatherRepository,
    val dispatcherProvider: DispatcherSource
) : AndroidViewModel(application) {

    // For MyOperationViewModelFactory, which passes only the application
    constructor(app: MyOperationApplication) : this(
        app, FieldsRepository(app), WeatherRepository(app), DefaultDispatchers()
    )

    var fieldId: String? = null
    var fieldName: String? = null
    var selectedOperationId: String = ""
    var selectedLayer: MapLayer? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var fieldOperationUIModel: FieldOperationUiModel
    val fieldDetailsHelper = DomainTagMapping(application)

    var selectedField: FieldWithBoundary? = null
    // The report's file, which FieldPdfFragment writes and shares under selectedOperationId
    var pdfFilePath: String?
        get() = selectedOperationId
        set(value) { selectedOperationId = value.orEmpty() }

    val layerMapImagesLiveData = MutableLiveData<List<List<LabeledEntry>>>()

    /**
     * Resolves the id through the application context, so no Activity reference is needed.
     */
    fun getStringResource(stringRes: Int): String = getApplication<Application>().getString(stringRes)

    /**
     * Loads the weather at the given point during the operation and posts it as labelled rows.
     */
    suspend fun fetchWeather(fieldState: FieldOperationUiModel, lat: Double, lon: Double) =
        WeatherFetchCoroutine(this, fieldState, Point().apply { this.lat = lat; this.lon = lon })()

}
