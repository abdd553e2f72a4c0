/*
 * Holds the notification list screen's state: three filter adapters, the selected org stream, and
 * the steps that turn stored notifications into a dated, paged list. On creation it fills the
 * severity filter with fixed choices, hands all three filters to the base class, and starts
 * background jobs on the io dispatcher. The list is built by pairing notificationPages with
 * alertFilters in applyFilters, then passing the result to toListItems for date headers.
 */
package notifications

import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.dispatch4.FilterViewModelBase
import app.dispatch4.TabType
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.generic_list.filter.Filter
import com.wellatec.myoperations.utility.BoundaryLocationHelper
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import app.notification.ListItem
import com.wellatec.myoperations.data.pojo.FieldWithBoundaryAndLastWorkType
import com.wellatec.myoperations.data.pojo.NotificationWithMachineData
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.filter5.FilterDisplayComparator
import app.managers.NotificationsRepository
import app.managers.IotManager
import app.notifications.filter.MachineFilterAdapter
import app.notifications.filter.SeverityFilterAdapter
import app.notifications.filter.TypeFilterAdapter
import app.notification.DateHeader as HeaderItem
import app.notification.NotificationItem
import app.repository.FieldsRepository
import app.repository.FilterRepository

/**
 * Collaborators are internal so the helper classes in this package can reach them through the view
 * model instance, as the flat maps and the mapper do.
 */
class NotificationListViewModel(
  internal val application: MyOperationApplication,
  internal val dispatcherProvider: DispatcherSource,
  internal val boundaryLocationHelper: BoundaryLocationHelper,
  internal val fieldsRepository: FieldsRepository,
  internal val notificationsRepository: NotificationsRepository,
  internal val filterRepository: FilterRepository,
) :
  FilterViewModelBase(application) {
  /** The form MyOperationViewModelFactory builds, from the app's shared repositories. */
  constructor(application: MyOperationApplication) : this(
    application, IotManager.dispatcherProvider, BoundaryLocationHelper(IotManager.boundaryRepository),
    FieldsRepository(application), NotificationsRepository(application),
    FilterRepository(application.database.operationDao(), IotManager.dispatcherProvider)
  )

  private val filterDisplayComparator = FilterDisplayComparator()
  internal val machineFilter = MachineFilterAdapter(application)
  internal val severityFilter = SeverityFilterAdapter(application)
  internal val typeFilter = TypeFilterAdapter(application)
  internal val orgIdState = MutableStateFlow("")

  init {
    // Jobs launched in viewModelScope are cancelled when the view model is cleared.
    viewModelScope.launch(dispatcherProvider.io()) { StartAlertMachineFilterUpdates(this@NotificationListViewModel).run() }
    viewModelScope.launch(dispatcherProvider.io()) { StartAlertTypeFilterUpdates(this@NotificationListViewModel).run() }
    // Severity choices are fixed: each Filter pairs a stored key with a localized label, and NONE
    // is shown with the info label.
    severityFilter
      .genericListFilter
      .filters = (
        listOf(
          Filter("HIGH", application.getString(R.string.notification_severity_high)),
          Filter("MEDIUM", application.getString(R.string.notification_severity_medium)),
          Filter("LOW", application.getString(R.string.notification_severity_low)),
          Filter("NONE", application.getString(R.string.notification_severity_info)),
        )
      )
    // The severity list is set before this call, so it is already filled when handed to the base
    // class along with the machine and type filters.
    updateFilters(
      listOf(
        machineFilter.genericListFilter,
        severityFilter.genericListFilter,
        typeFilter.genericListFilter,
      )
    )
    // These selection jobs are launched only after updateFilters has run. As separate coroutines,
    // they have no fixed order among themselves.
    viewModelScope.launch(dispatcherProvider.io()) { StartSelectedFilterUpdates(this@NotificationListViewModel).run() }
    viewModelScope.launch(dispatcherProvider.io()) { StartSelectedMachineFilterUpdates(this@NotificationListViewModel).run() }
    viewModelScope.launch(dispatcherProvider.io()) { StartSelectedTypeFilterUpdates(this@NotificationListViewModel).run() }
    viewModelScope.launch(dispatcherProvider.io()) { FilterUpdateCoroutine(this@NotificationListViewModel).run() }
  }

  /**
   * Identifies this screen to the base class as the notifications tab.
   */
  override fun createFilterModel(): TabType = TabType.NOTIFICATIONS

  /**
   * Nulls from the live data and repeats of the same id are dropped. Anything keyed on this id
   * therefore changes only when a different org is selected.
   */
  fun selectedOrgId(): Flow<String> =
    application.selectedOrgLiveData.asFlow().filterNotNull().map { it.id }.distinctUntilChanged()

  // A date header is inserted before the first item and wherever the day changes between neighbours.
  internal suspend fun calculateNotificationHeader(
    before: NotificationItem?,
    after: NotificationItem?,
  ): HeaderItem? =
    withContext(dispatcherProvider.default()) {
      // Example: if before falls on one day and after on the next, the dates differ and a header
      // with after's date is returned. Two items on the same day get none. Only the calendar day
      // counts.
      when {
        // An empty list has no neighbours, so it gets no header.
        before == null && after == null -> null
        before == null -> HeaderItem(after?.sortDate)
        // No header is added after the last item.
        after == null -> null
        // If both dates are null, they compare equal, so no header is added.
        before.sortDate?.toLocalDate() != after.sortDate?.toLocalDate() -> HeaderItem(after.sortDate)
        else -> null
      }
    }

  /** Fields of the org (with boundary and last work) that the notifications are placed in. */
  fun alertFilters(orgId: String): Flow<List<FieldWithBoundaryAndLastWorkType>> =
    flow { with(FieldsByOrgFlatMap(this@NotificationListViewModel)) { this@flow.invoke(orgId) } }

  /** Paged notifications of the org with their machine data. */
  fun notificationPages(orgId: String): Flow<PagingData<NotificationWithMachineData>> =
    flow { with(NotificationsPagerFlatMap(this@NotificationListViewModel)) { this@flow.invoke(orgId) } }

  /** Maps each stored notification to its list model, placing it in one of the given fields. */
  suspend fun applyFilters(
    pagingData: PagingData<NotificationWithMachineData>,
    fields: List<FieldWithBoundaryAndLastWorkType>,
  ): PagingData<NotificationItem> = with(NotificationModelsMapper(this)) { pagingData.invoke(fields) }

  /** Inserts the date headers between the notifications. */
  fun toListItems(pagingData: PagingData<NotificationItem>): PagingData<ListItem> =
    (pagingData as PagingData<ListItem>).insertSeparators { before, after ->
      calculateNotificationHeader(before as NotificationItem?, after as NotificationItem?)
    }
}
