/*
 * Supplies a list screen with the localized labels of the EvsaNia constants and maps a chosen
 * label back to its constant. createSourceItems builds the label-to-constant map lazily, filtered
 * by showAllTypes and restrictToFertilizers. selectType records the matching constant and pushes
 * the label into typeQuery, which typeList maps through TypeQueryMapper. The flags must be set
 * before the first build, because a non-empty map is reused afterwards.
 */
package app.operations

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.data.pojo.EvsaNia

import machinelist.screens.ScreenFactory
import app.dispatch4.ListViewModel
import app.dispatch4.TabType
import app.filter5.BaseGenericListFilter

open class EvsaNiaListViewModel(
  appContext: MyOperationApplication,
  stringListSortUtil: ScreenFactory)
  : ListViewModel<String>(appContext)
{
  /** The form MyOperationViewModelFactory builds. */
  constructor(appContext: MyOperationApplication) : this(appContext, ScreenFactory())


  protected val appContext: MyOperationApplication
  /**
   * typeQuery starts as an empty string, so typeList emits its mapping of "" before any selection.
   */
  protected val typeQuery: MutableLiveData<String> = MutableLiveData("")
  val typeList = typeQuery.map(TypeQueryMapper(0))
  /**
   * Keys are localized labels and values are constants, kept in enum declaration order, which
   * becomes the list order. If two constants share a label, the later constant replaces the value
   * but the key keeps its first position.
   */
  private lateinit var localizedTypesMap: LinkedHashMap<String, EvsaNia>
  val selectedTypeLiveData: MutableLiveData<String> = MutableLiveData()
  /**
   * This is null until selectType receives a label that exists in the map; an unknown label sets
   * it back to null.
   */
  internal var selectedType: EvsaNia? = null
  var restrictToFertilizers: Boolean = false
  var showAllTypes: Boolean = false

  override fun getSearchableStrings(item: String?): List<String> = listOfNotNull(item)

  init
  {
    this.appContext = appContext
    this.stateProvider = stringListSortUtil
  }

  /**
   * Call this only after createSourceItems has built the map, because reading the uninitialized
   * lateinit map throws UninitializedPropertyAccessException.
   */
  open fun selectType(type: String)
  {
    selectedType = localizedTypesMap.get(type)
    typeQuery.value = type
  }

  final override fun createFilterModel(): TabType = TabType.CHEMICALS

  override fun createFilters(): List<BaseGenericListFilter<String>> = emptyList()

  override fun createSourceItems(): LiveData<List<String>>
  {
    // The map is rebuilt only when it is uninitialized or empty. Once filled, later changes to
    // showAllTypes or restrictToFertilizers have no effect.
    if (!::localizedTypesMap.isInitialized || localizedTypesMap.isEmpty())
    {
      localizedTypesMap = LinkedHashMap()

      // When showAllTypes is true, the list is filtered by restrictToFertilizers; when it is
      // false, every constant is listed.
      if (showAllTypes)
      {
        for (type in EvsaNia.values())
        {
          if (restrictToFertilizers)
          {
            // only add the item if it is a fertilizer
            if
              (type.stringResId == EvsaNia.FERTILIZER.stringResId ||
              type.stringResId == EvsaNia.MANURE.stringResId)
            {
              localizedTypesMap.put(appContext.getString(type.stringResId), type)
            }
          }
          else
          {
            // only add the item if it is not a fertilizer
            if
              (type.stringResId != EvsaNia.FERTILIZER.stringResId &&
              type.stringResId != EvsaNia.MANURE.stringResId)
            {
              localizedTypesMap.put(appContext.getString(type.stringResId), type)
            }
          }
        }
      }
      else
      {
        for (type in EvsaNia.values())
        {
            localizedTypesMap.put(appContext.getString(type.stringResId), type)
        }
      }
    }

    // Each call returns a new LiveData holding a snapshot of the current labels.
    return MutableLiveData(localizedTypesMap.keys.toList())
  }

}
