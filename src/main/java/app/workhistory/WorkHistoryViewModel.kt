package app.workhistory

import android.app.Application
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.model.MachineEntity
import features.FeatureFlag
import features.FeatureFlags
import app.model.ZalmeLorWithAssignments
import app.repository.FieldOperationRepository
import app.repository.MachinesRepository
import app.repository.ZalmeLorRepository
import app.units3.MeasurementConverter
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.data.local.entity.OrgEntity
import com.wellatec.myoperations.utility.SingleEventLiveData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import app.listeners.SwitchFunction

class WorkHistoryViewModel(
  application: Application,
  fieldOpRepository: FieldOperationRepository,
  val machinesRepository: MachinesRepository,
  val zalmeLorRepository: ZalmeLorRepository,
  val dispatcherIO: CoroutineDispatcher): AndroidViewModel(application) {
  /** The form MyOperationViewModelFactory builds. */
  constructor(application: MyOperationApplication) : this(application, app.managers.IotManager.fieldOperationsRepository,
    MachinesRepository.get(application), app.managers.IotManager.zalmeLorRepository, kotlinx.coroutines.Dispatchers.IO)
  val unitConverter = MeasurementConverter
  /**
   * Read once when the view model is created, so a flag change applies only to a new instance.
   */
  val oneHzEnabled = FeatureFlags.isEnabled(FeatureFlag.ONE_HZ_MACHINE_DATA)

  // -- FIELD OPERATIONS --

  @VisibleForTesting
  internal val fieldOperationIdSource = MutableLiveData<String>()
  /**
   * Keyed by field operation id and kept across rebuilds of workHistoryItems.
   */
  val metricsByOperationId: HashMap<String, WorkHistoryMachineMeasurements> = HashMap()
  /**
   * Holds ids whose measurement fetch is running or has returned a value;
   * FetchMeasurementsCoroutine adds and removes them.
   */
  val inFlightOperationIds = HashSet<String>()
  private val fieldOperationsSwitch =
    fieldOperationIdSource.switchMap(FieldOperationSwitch(fieldOpRepository, application, this))

  /** === WORK DEFINITIONS ===
   *  Reloaded when the current org or the value switched from orgIdSource changes.
   */
  @VisibleForTesting
  val orgIdSource = MutableLiveData<String>()
  /**
   * switchMap swaps the inner source each time orgIdSource changes, and SingleEventLiveData wraps
   * the result.
   */
  val zalmeLorTrigger = SingleEventLiveData(
    orgIdSource.switchMap { SwitchFunction(this, 10).apply(it) as LiveData<MachineEntity?> }
  )

  // Work definitions loaded for the current org, and their mapped form.
  val organizationsLiveData = MediatorLiveData<List<ZalmeLorWithAssignments>>()
  val organizationsMapped = organizationsLiveData.map { it.isNotEmpty() }
  private var loadJob: Job? = null

  init {
    // Both sources feed the same mediator, so a change to either the current org or the trigger
    // reloads work definitions.
    val orgEntityLiveData = (application as MyOperationApplication).currentOrgLiveData
    organizationsLiveData.addSource(orgEntityLiveData, OrgEntityObserver(this))
    organizationsLiveData.addSource(zalmeLorTrigger, OrgSourceObserver(this, application))
  }

  // -- MEDIATOR LIVE DATA --

  /**
   * Work history rows built from the field operations. The measurements of each row are filled in
   * separately by FetchMeasurementsCoroutine.
   */
  val workHistoryItems = MediatorLiveData<List<WorkHistoryItem>>()

  init {
    // Each new field operation list rebuilds every row, and the cached metrics are restored from
    // metricsByOperationId.
    workHistoryItems.addSource(fieldOperationsSwitch,
      WorkHistoryListBuilder(workHistoryItems, this, application)
    )
  }

  /**
   * Builds a day header: the date formatted as a medium date, keyed by the start of that day so rows of one day group together.
   */
  internal fun makeDateHeader(dateTime: DateTime): WorkHistoryItem.DayHeader =
    WorkHistoryItem.DayHeader(dateTime.withTimeAtStartOfDay(),
      DateTimeFormat.mediumDate().print(dateTime))

  /**
   * Loads the work definitions for the given org and the current value of zalmeLorTrigger on the IO dispatcher.
   */
  /** Loads the work definitions again for the current org and the machine already looked up. */
  fun reloadWorkDefinitions() =
    loadWorkDefinitions(getApplication<MyOperationApplication>().currentOrgLiveData.value)

  /**
   * Reloads the machine's work history. The list covers the last year (FieldOperationSwitch), so
   * any start..end inside it is refreshed by reading it again.
   */
  fun refreshWorkHistory(id: String, start: DateTime, end: DateTime) {
    fieldOperationIdSource.postValue(fieldOperationIdSource.value)
  }

  internal fun loadWorkDefinitions(orgEntity: OrgEntity?) {
    // Nothing loads until both an org id and a trigger value are present.
    if (orgEntity != null) {
      val orgId = orgEntity.id
      if (orgId != null) {
        val machine = zalmeLorTrigger.value
        if (machine != null) {
          // A load replaced by a newer one is cancelled, and its list is dropped.
          loadJob?.cancel()
          loadJob = viewModelScope.launch(dispatcherIO) {
            ProcessWorkDefinitionsCoroutine(this@WorkHistoryViewModel, orgId, machine)()
          }
        }
      }
    }
  }
}
