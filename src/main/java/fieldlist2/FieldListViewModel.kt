/*
 * Field list view model that rewrites the base list so each field entry without a server id shows
 * the localized no-field text as its name. Entries that are not ValueBox values holding a
 * FieldListObject pass through unchanged.
 */
package fieldlist2

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.dispatch4.ListItem
import app.dispatch4.ValueBox
import fieldlistsort.SortPreferenceStore
import app.repository.FieldOperationRepository
import app.repository.FieldsRepository
import app.repository.SettingsRepository
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FieldListObject
import com.wellatec.myoperations.utility.DispatcherSource
import fieldlist.FieldListViewModel as BaseFieldListViewModel
import fieldlist.FieldOpsMerger

class FieldListViewModel(
    application: Application,
    fieldsRepository: FieldsRepository,
    fieldOperationsRepository: FieldOperationRepository,
    settingsRepository: SettingsRepository,
    fieldListSortUtil: SortPreferenceStore,
    filterConstructor: FieldOpsMerger,
    dispatcherProvider: DispatcherSource
) : BaseFieldListViewModel(
    application,
    fieldsRepository,
    fieldOperationsRepository,
    settingsRepository,
    fieldListSortUtil = fieldListSortUtil,
    filterConstructor = filterConstructor,
    dispatcherProvider = dispatcherProvider
) {

    private val noFieldText: String = application.getString(R.string.no_field)
    override fun getListItems(): LiveData<List<ListItem>> {
        val listItems = super.getListItems()
        // A null source list maps to an empty list rather than null.
        return listItems.map { sourceList ->
            sourceList?.map { listItem ->
                when (val item = (listItem as? ValueBox<*>)?.value) {
                    is FieldListObject -> {
                        // isNullOrEmpty also matches when field is null; then fieldEntity stays
                        // null and the clone gets a null field.
                        if (item.field?.serverId.isNullOrEmpty()) {
                            // apply renames the field object taken from item itself, before that
                            // object is set on the clone.
                            val fieldEntity = item.field?.apply { name = noFieldText}
                            ValueBox(FieldListObject.clone(item).apply { field = fieldEntity })
                        }else{
                            listItem
                        }
                    }

                    else -> listItem
                }

            } ?: emptyList()

        }
    }


}
