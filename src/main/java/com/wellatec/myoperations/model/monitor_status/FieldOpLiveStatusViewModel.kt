/*
 * Exposes whether a chosen field operation is live right now. Setting an id rebuilds a
 * FieldOpLiveStatus for it through switchMap, while a coroutine on the IO dispatcher wakes every
 * minute and records whether that status's last update is still under a minute old. The public
 * mediator reports ACTIVE only when both agree. The status object is shared between the
 * main-thread switchMap and the background loop through the fieldOpLiveStatus field.
 */
package com.wellatec.myoperations.model.monitor_status

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import app.repository.FieldOperationRepository as ClientRepository

class FieldOpLiveStatusViewModel(
    application: Application,
    private val dispatcherIO: CoroutineDispatcher,
    private val fieldOperationsRepository: ClientRepository,
    private val monitorStatusDataSource: MonitorStatusDataSource
) : AndroidViewModel(application) {

    // For MyOperationViewModelFactory, which passes only the application
    constructor(application: com.wellatec.myoperations.MyOperationApplication) : this(
        application, kotlinx.coroutines.Dispatchers.IO, app.managers.IotManager.fieldOperationsRepository, application.monitorStatusDataSource
    )

    /**
     * Starts null, so no status object exists until setFieldOpId is called.
     */
    private var fieldOpIdLiveData = MutableLiveData<String?>(null)
    /**
     * Starts true so a newly chosen field operation is not marked stale before the first check.
     */
    private var wasRecentlyUpdatedLiveData = MutableLiveData(true)
    private var fieldOpLiveStatus: FieldOpLiveStatus? = null

    private var liveFieldOpLiveData: LiveData<LiveStatusEnum> =
        fieldOpIdLiveData.switchMap { fieldOpId ->
            fieldOpId?.let {
                // Built only while liveFieldOpLiveData is observed, so the polling loop sees it
                // only after the mediator has an active observer.
                fieldOpLiveStatus = FieldOpLiveStatus(
                    monitorStatusDataSource.monitorStatusLiveData,
                    fieldOperationsRepository.fieldOperationDao.observeLatest(it) as LiveData<FieldOperationWithEmbeds>
                )

                fieldOpLiveStatus
            }
        }

    init {
        verifyFieldOpsAreRecent()
    }

    fun setFieldOpId(fieldOpId: String) {
        // postValue delivers on the main thread later, so the switch to the new field operation
        // happens asynchronously.
        fieldOpIdLiveData.postValue(fieldOpId)
    }

    private fun verifyFieldOpsAreRecent(){
        viewModelScope.launch(dispatcherIO) {
            while (true) {
                // Before any status exists nothing is posted; a status with no stored time yields
                // false.
                fieldOpLiveStatus?.let { status ->
                    status.getFieldOpLastUpdatedTime()?.let { lastUpdated ->
                        wasRecentlyUpdatedLiveData.postValue(
                            status.isNewerThanOneMinute(
                                DateTime.now(),
                                lastUpdated
                            )
                        )
                    } ?: run {
                        wasRecentlyUpdatedLiveData.postValue(false)
                    }
                }
                // 60000 ms gives one check per minute, matching the one-minute freshness window.
                delay(60000)
            }
        }
    }

    var fieldOpLiveStatusMediator: MediatorLiveData<LiveStatusEnum> = MediatorLiveData<LiveStatusEnum>().apply {
        // These captured locals hold the latest value of each source so either emission can
        // recompute the combined result; for example ACTIVE with wasRecentlyUpdated false yields
        // NOT_ACTIVE.
        var fieldOpStatus: LiveStatusEnum? = LiveStatusEnum.NOT_ACTIVE
        var wasRecentlyUpdated: Boolean = true

        addSource(liveFieldOpLiveData) {
            it?.let {
                fieldOpStatus = it
                //If the field op is inactive or has not been recently updated then it is not active
                value = if (it != LiveStatusEnum.ACTIVE || wasRecentlyUpdated != true) {
                    LiveStatusEnum.NOT_ACTIVE
                } else {
                    LiveStatusEnum.ACTIVE
                }
            }
        }

        addSource(wasRecentlyUpdatedLiveData) {
            it?.let {
                wasRecentlyUpdated = it
                //If the field op is inactive or has not been recently updated then it is not active
                value = if ((fieldOpStatus != LiveStatusEnum.ACTIVE) || (it != true)) {
                    LiveStatusEnum.NOT_ACTIVE
                } else {
                    LiveStatusEnum.ACTIVE

                }
            }
        }
    }
}
