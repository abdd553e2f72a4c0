package app.filter2

import androidx.lifecycle.ViewModel
import app.repository.FilterRepository

/**
 * The repository comes in through the constructor, so a factory has to supply it.
 */
class FilterViewModel(private val filterRepository: FilterRepository) : ViewModel() {
}
