package app.filter5

import android.content.Context

abstract class BaseGenericListFilter<T>(context: Context, val multiSelect: Boolean) {
    /**
     * Must be assigned before filterItems runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var genericListFilter: GenericListFilter
    lateinit var genericListFilterUtil: FilterStorage
    var title: String? = null

    /**
     * Runs before any subclass property initializer, so overrides of these three methods must not
     * rely on subclass fields being set yet.
     */
    init {
        initFilters()
        setupViews(context)
        onContextReady(context)
    }

    /**
     * Initializes the filters of this BaseGenericListFilter. Called first from the constructor.
     */
    abstract fun initFilters()

    /**
     * Called from the constructor with the [Context], after [initFilters].
     */
    abstract fun setupViews(context: Context)

    /**
     * Called last from the constructor; does nothing by default.
     */
    open fun onContextReady(context: Context) {}

    open fun filterItems(allItems: List<T>): List<T> {
        val listFilter = genericListFilter
        // keeps the enabled filter strings; without an enabled set every filter string counts
        val activatedFilters = listFilter.toFilterStrings().filter { filterString ->
            listFilter.enabledFilterStrings?.contains(filterString) ?: true
        }.toSet()
        return applyFilter(allItems, activatedFilters)
    }

    abstract fun applyFilter(allItems: List<T>, filterStrings: Set<String>): List<T>
}
