package operatorlist

import app.dispatch4.ListViewModel
import app.dispatch4.TabType
import app.filter5.BaseGenericListFilter
import app.listeners.SourceMapFunction
import app.model.EntityDraft
import app.repository.OperatorRepository
import com.wellatec.myoperations.MyOperationApplication
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import operatorsort.SortPreferenceStore

class OperatorListViewModel(app: MyOperationApplication, val operatorRepository: OperatorRepository) : ListViewModel<EntityDraft>(app) {

    /** The form MyOperationViewModelFactory builds. */
    constructor(app: MyOperationApplication) : this(app, OperatorRepository(app))

    val selectedOperatorGuid = MutableLiveData<String>()
    private val operators: LiveData<List<EntityDraft>>

    init{
        // The operator list is derived again each time the current organisation changes.
        // Each org starts a background operator sync and shows the stored operators at once; no org shows none
        // (what SourceMapFunction kind 1 does, whose owner type is still obfuscated).
        operators = app.currentOrgLiveData.switchMap { org ->
            org?.let { operatorRepository.sync(it.id); operatorRepository.operatorDao.loadDocuments(it.id, false) as LiveData<List<EntityDraft>> }
                ?: MutableLiveData(emptyList())
        }
        stateProvider =SortPreferenceStore()
    }

    override fun createFilterModel(): TabType {
       return TabType.OPERATOR
    }

    /**
     * Only the name is searchable; a null item yields an empty list and never matches.
     */
    override fun getSearchableStrings(item: EntityDraft?): MutableList<String> {
        val strings = mutableListOf<String>()
        val operator = item as EntityDraft?
        if(operator != null) {
            strings.add(operator.name)
        }
        return strings
    }

    override fun createFilters(): List<BaseGenericListFilter<EntityDraft>> {
        return emptyList()
    }

    override fun createSourceItems(): LiveData<List<EntityDraft>> {
        return operators
    }

}
