/*
 * Sort controller for a company list that saves the chosen sort type's name in shared preferences
 * and rebuilds sort options from it. getSortOptions reads the stored name and falls back to NAME
 * when it is missing or unknown. With NAME as the only type, every path returns a
 * CompanyNameSortOption.
 */
package product.companysort

import app.dispatch4.FieldComparator
import app.dispatch4.SortController
import app.dispatch4.SortOptions
import app.dispatch4.TabSpec
import app.flags.sort.NameComparator
import app.model.CompanyEntity
import app.settings.AppSettings
import com.wellatec.myoperations.R

class CompanyListSortPreference : SortController() {

    private val sortType: CompanySortType = CompanySortType.NAME

    override fun getSortOptions(): SortOptions<*> {
            val preferences = AppSettings.getInstance().fetchSharedPreferences("productCompanyListSortPrefs")
            var type = sortType
            // When nothing is stored, the default is the current type's name, "NAME". A null
            // result becomes a string that valueOf rejects, so it also ends at NAME.
            val storedType = preferences.getString("productCompanyListSortType", type.toString()) ?: "productCompanyListSortType"
            try {
                type = CompanySortType.valueOf(storedType)
            } catch (e: IllegalArgumentException) {
                // unknown stored values fall back to the default sort type
            }
            return when (type) {
                CompanySortType.NAME -> CompanyNameSortOption()
            }
        }

    override fun selectOption(spec: TabSpec?) {
        // spec.toString() on a CompanySortType gives its enum name, which valueOf reads back. A
        // null spec stores "null", which later falls back to NAME.
        AppSettings.getInstance().fetchSharedPreferences("productCompanyListSortPrefs")
            .edit().putString("productCompanyListSortType", spec.toString()).apply()
    }

}

enum class CompanySortType(private val stringResId : Int): TabSpec{

    NAME(R.string.COMPANY_NAME);

    override val stringRes: Int get() {
        return this.stringResId
    }

    override fun requiresLocation(): Boolean {
        return false
    }
}

/**
 * Shared base for company options: no tertiary sort is used, and secondary and tertiary
 * comparators both compare by name.
 */
private abstract class CompanySortOption(type: CompanySortType) :SortOptions<CompanyEntity>(1,type) {

    override fun hasTertiary() = false

    override fun tertiaryComparator(): FieldComparator<CompanyEntity> = NameComparator(1)

    override fun secondaryComparator(): FieldComparator<CompanyEntity> = NameComparator(1)
}

private class CompanyNameSortOption : CompanySortOption( CompanySortType.NAME) {

    override fun primaryComparator() = NameComparator(sortKey)

}
