package machinelist

import com.wellatec.myoperations.generic_list.filter.Filter

/**
 * Create [Filter] for a tag name.
 *
 * The favorites tag gets the favorites label of [MachineListViewModel].
 */
internal class FavoritesFilterMapper(
        private val viewModel: MachineListViewModel
) : Function1<String, Filter> {
    override fun invoke(tagName: String): Filter {
        // The first argument stays the raw tag name and only the label changes. The label is read
        // when mapping happens.
        return Filter(tagName, if (tagName == "JDLUX_FAVORITES") {
            viewModel.favoritesLabel
        } else {
            tagName
        })
    }
}
