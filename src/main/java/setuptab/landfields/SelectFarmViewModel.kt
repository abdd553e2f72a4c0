/*
 * Keeps a StateFlow of farm lists for the organisation selected in the application, filtered by a
 * search text. Callers set searchQueryFlow, and clientId, which is read for each new combination.
 * The init block pairs the latest org id with the query and switches to a new repository query
 * whenever either changes. Each result list replaces the SelectFarmState in farmsState, which
 * observers read through farms.
 */
package setuptab.landfields

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.repository.FarmRepository
import com.wellatec.myoperations.MyOperationApplication
import app.model.FarmEntity
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import snackbar.SnackbarQueue
import app.managers.IotManager

class SelectFarmViewModel(
    private val application: MyOperationApplication,
    private val farmRepository: FarmRepository,
    dispatcherProvider: DispatcherSource,
    val uiMessageService: SnackbarQueue
) : ViewModel() {

    /** The form MyOperationViewModelFactory builds. */
    constructor(application: MyOperationApplication) : this(
        application, FarmRepository(application), IotManager.dispatcherProvider, SnackbarQueue()
    )

    /**
     * Starts empty, so the first pair is emitted as soon as an organisation id is known.
     */
    val searchQueryFlow: MutableStateFlow<String> = MutableStateFlow("")

    private val farmsState = MutableStateFlow(SelectFarmState())
    val farms: StateFlow<SelectFarmState> = farmsState.asStateFlow()
    var farmFilterName = ""
    /**
     * Blank means no client filter. It is read only when a new org id or query arrives, so
     * changing clientId alone does not rerun the query.
     */
    var clientId = ""

    init {
        // Flow to get farms for selected org and search query
        viewModelScope.launch(dispatcherProvider.io()) {
            // Only the org id is compared, so a new org object with the same id does not restart
            // anything. transformLatest cancels the previous repository flow for each new pair, so
            // only results for the latest pair reach farmsState.
            application
                .selectedOrgLiveData
                .asFlow()
                .filterNotNull()
                .map { it.id }
                .distinctUntilChanged()
                .distinctUntilChanged()
                .combine(searchQueryFlow) { orgId, query -> Pair(orgId, query) }
                .transformLatest { (orgId, query) ->
                    emitAll(
                        if (clientId.isNotBlank()) {
                            farmRepository.dataStore
                                .observeAnalysisByField(orgId, clientId, query) as Flow<List<FarmEntity>>
                        } else {
                            farmRepository.dataStore.observeAnalysis(orgId, query) as Flow<List<FarmEntity>>
                        }
                    )
                }
                .collect(FarmListCollector())
        }
    }

    private inner class FarmListCollector : FlowCollector<List<FarmEntity>> {
        override suspend fun emit(value: List<FarmEntity>) {
            // Each list replaces the whole state with a new SelectFarmState, and an empty result
            // still produces a new state.
            farmsState.value = SelectFarmState(value)
        }
    }
}
