/*
 * Shows the product creation type list with a blank title and without its primary button,
 * secondary button or bottom separator, routing item selection to an action callback.
 */
package app.creatework

import android.os.Bundle
import android.view.View

import app.callbacks.ActionCallbacks
import app.dispatch4.ItemActionListener
import com.wellatec.myoperations.inline_creation.product.ProductCreationTypeListFragment
import android.widget.TextView
import app.ui.RepositoryStore

/** The step title: the merged step layout's text view, which the binding holds as entries. */
private val RepositoryStore.titleText get() = entries as TextView

class EmptyProductTypeListFragment : ProductCreationTypeListFragment() {

    private val searchCallback = ActionCallbacks(this, 3)

    override fun createSelectionHandler() = searchCallback as ItemActionListener<String>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after the base class has built its views, since both bindings are read with !! and
        // would throw if still null.
        mergeStepBinding!!.titleText.text = ""

        listBinding!!.primaryButton.visibility = View.GONE
        listBinding!!.secondaryButton.visibility = View.GONE
        listBinding!!.bottomSeparatorView.visibility = View.GONE
    }
}
