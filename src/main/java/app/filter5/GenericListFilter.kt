/*
 * Holds the options of one filter tab and the set of selected ones, and publishes both through
 * LiveData for the views. Every selection change goes through publishSelected, which also posts
 * the matching filter strings; select, deselect, clear, apply and restore then hand the set to
 * FilterStorage. Setting filters merges the saved and current selection but keeps only entries
 * present in the new list. A Bundle placed in savedState is applied once by restoreFromBundle.
 */
package app.filter5

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import app.settings.AppSettings
import com.wellatec.myoperations.generic_list.filter.Filter

open class GenericListFilter(
    val filterKey: String?, val storage: FilterStorage, var multiSelect: Boolean
) : Parcelable {

    var active = true
    var filters: List<Filter> = emptyList()
        set(value) {
            field = value
            filtersLiveData.postValue(value)
            val savedFilters: Set<Filter> = readSavedFilters()
            publishSelected((savedFilters + selectedFilters).filter { filter: Filter ->
                value.contains(
                    filter
                )
            }.toSet())
        }

    val filtersLiveData = MutableLiveData<List<Filter>>()
    /**
     * Replaced only through publishSelected in this class, so both LiveData copies stay in step
     * with it.
     */
    var selectedFilters: Set<Filter> = emptySet()
    @JvmField
    var stateRestored = false
    var savedState: Bundle? = null
        set(state) {
            field = state
            // when state changes, the saved state hasn't been restored
            stateRestored = false
        }
    var enabledFilterStrings = null as Set<String>?
    @JvmField
    val enabledFilterStringsLiveData = MutableLiveData<Set<String>>()
    val selectedFiltersLiveData = MutableLiveData<Set<Filter>>()
    var cleared: Boolean = false
    var restoring: Boolean = false

    /**
     * Runs after the property initializers above, so the LiveData fields exist; filters is still
     * empty here.
     */
    init {
        publishSelected(currentFilters())

    }

    /**
     * Reads in the order writeToParcel writes, key then storage. multiSelect comes back false, and
     * the options and selection start empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable(FilterStorage::class.java.classLoader)!!,
        false
    ) {
    }

    /**
     * Adds the options one at a time, so every option ends up selected and each step posts; the
     * final set is then saved.
     */
    open fun applyFilters() {
        filters.forEach { filter ->
            publishSelected(selectedFilters + filter)
        }
        storage.saveFilters(selectedFilters)
    }

    fun selectFilter(filter: Filter) {
        publishSelected(selectedFilters + filter)
        storage.saveFilters(selectedFilters)
    }

    open fun currentFilters(): Set<Filter> = readSavedFilters()

    /**
     * Returns an empty set when not persistent; otherwise it decodes the JSON under prefKey, and a
     * missing key falls back to "[]", an empty set.
     */
    fun readSavedFilters(): Set<Filter> {
        var filters: Set<Filter> = emptySet()
        if (storage.persistent) {
            val filterstring = AppSettings.getInstance().fetchSharedPreferencesForFile(storage.filterFileName!!)
                .getString(storage.prefKey, "[]")
            val filterSetType = FilterSetType().type
            filters = storage.gson.fromJson(filterstring, filterSetType)
        }
        return filters
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Equal filter strings collapse into one entry.
     */
    fun toFilterStrings(): Set<String> {
        return selectedFilters.map { filter: Filter -> filter.filterString }.toSet()
    }

    open fun clearSelection() {
        publishSelected(emptySet())
        storage.saveFilters(selectedFilters)
    }

    fun deselectFilter(filter: Filter) {
        publishSelected(selectedFilters - filter)
        storage.saveFilters(selectedFilters)
    }

    /**
     * Order matters: assigning filters first merges the saved and previous selection, then the
     * bundle's selection, when present, replaces it before saving. enabledFilterStrings changes
     * only when the bundle carries that key.
     */
    fun restoreFromBundle() {
        savedState?.takeIf { !stateRestored }?.let {
            stateRestored = true
            val filters: List<Filter> = it.getParcelableArrayList("filters") ?: emptyList()
            val selected = it.getParcelableArrayList<Filter>("selectedFilterModels")
            val enabled = it.getStringArrayList("enabledFilterStrings")
            this.filters = filters
            selected?.let {
                publishSelected(selected.toSet())
            }
            storage.saveFilters(selectedFilters)
            enabled?.let {
                enabledFilterStrings = enabled.toMutableSet()
            }
        }
    }

    /**
     * The field changes at once, while both LiveData values are posted for later delivery.
     */
    fun publishSelected(selected: Set<Filter>) {
        selectedFilters = selected
        selectedFiltersLiveData.postValue(selected)
        enabledFilterStringsLiveData.postValue(toFilterStrings())
    }

    /** The analyze tab's first step for a new filter: applies the saved state if it has not been restored yet. */
    fun initFilters() = restoreFromBundle()

    /** Java callers (dispatch4.ListViewModel) read the field through its getter. */
    fun getEnabledFilterStringsLiveData(): MutableLiveData<Set<String>> = enabledFilterStringsLiveData

    /**
     * Only the key and storage are parceled; options, selection and savedState are not.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(filterKey)
        parcel.writeParcelable(storage, flags)
    }

    companion object CREATOR : Parcelable.Creator<GenericListFilter> {
        override fun createFromParcel(parcel: Parcel): GenericListFilter {
            return GenericListFilter(parcel)
        }

        override fun newArray(size: Int): Array<GenericListFilter?> {
            return arrayOfNulls(size)
        }
    }
}
