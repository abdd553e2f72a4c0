/*
 * Lists the solution's chemical rates, or one placeholder row when there are none; every row uses
 * an OverallRateViewHolder. A rate row gets its bundle, the shared rateChangeListener, the
 * formatted rate and unit label, and click listeners that hand the row's bundle to the chemical,
 * unit and delete listeners. The placeholder row only opens chemical selection and hides the rate
 * and unit fields.
 */
package app.tankmixcreation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.belroza.ViewClickDispatcher
import app.notification.home.ActionClickListener
import app.ui.click.DispatchClickListener
import com.wellatec.myoperations.R
import app.dispatch4.ItemActionListener
import com.wellatec.myoperations.inline_creation.tank_mix.bundle.LorneTroCreationSolutionRateBundle
import java.text.NumberFormat

class LorneTroSolutionRateAdapter(
  private val context: Context,
  private val deleteClickListener: ItemActionListener<LorneTroCreationSolutionRateBundle>,
  private val unitClickListener: ItemActionListener<LorneTroCreationSolutionRateBundle>,
  private val chemicalClickListener: ItemActionListener<LorneTroCreationSolutionRateBundle>,
  private val rateChangeListener: (String, Double) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  var rates: List<LorneTroCreationSolutionRateBundle> = emptyList()
  // one placeholder row is shown while there are no rates
  override fun getItemCount() = if (rates.isNotEmpty()) rates.size else 1

  init {
    setHasStableIds(true)
  }

  /**
   * Ids follow the position, so a row's id changes when rows before it are removed.
   */
  override fun getItemId(position: Int): Long = position.toLong()

  override fun getItemViewType(position: Int): Int {
    // View type 0, which uses the delete layout, applies only when more than one row is shown; a
    // single rate and the placeholder both use the no-delete layout.
    return if (itemCount > 1) 0 else 1
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    with(holder as OverallRateViewHolder) {
      if (rates.isNotEmpty()) {
        val rate: LorneTroCreationSolutionRateBundle? = rates[position]
        // Example: with 3 rates, position 2 is the last row and its bottom separator is hidden.
        val isLastItem = itemCount - 1 == position
        bundle = rate
        this@LorneTroSolutionRateAdapter.rateChangeListener.also {
          rateChangedListener = it
        }
        productName.text = rate?.chemicalEntity?.name ?: ""
        // Formatted in the default locale; a null rate shows as 0.
        rateInput?.setText(NumberFormat.getNumberInstance().format(rate?.rate ?: 0.0))
        unitText.text = rate?.unit?.humanReadableLabel()
        productName.setOnClickListener(
          ActionClickListener(this@LorneTroSolutionRateAdapter.chemicalClickListener, rate!!, 1)
        )
        unitText.setOnClickListener(
          ActionClickListener(this@LorneTroSolutionRateAdapter.unitClickListener, rate!!, 1)
        )
        // rateInput, cancelButton and bottomSeparator are nullable, so these calls are skipped on
        // a holder that lacks them.
        cancelButton?.setOnClickListener(
          ActionClickListener(this@LorneTroSolutionRateAdapter.deleteClickListener, rate!!, 1)
        )
        bottomSeparator?.visibility = if (isLastItem) View.GONE else View.VISIBLE
        rateInput?.onFocusChangeListener = RateFocusListener(this)
        rateInput?.visibility = View.VISIBLE
        unitText.visibility = View.VISIBLE
      } else {
        // The placeholder gets no bundle; its click goes through ViewClickDispatcher instead of
        // ActionClickListener.
        val hint: String = context.resources.getString(R.string.PRODUCT)
        productName.setOnClickListener(
          ViewClickDispatcher(this@LorneTroSolutionRateAdapter.chemicalClickListener, 6)
        )
        rateInput?.visibility = View.GONE
        unitText.visibility = View.GONE
        productName.hint = hint
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    return when (viewType) {
      0 ->
          OverallRateViewHolder(layoutInflater.inflate(R.layout.list_item_inline_rate, parent, false))
      else -> OverallRateViewHolder(layoutInflater.inflate(R.layout.list_item_inline_rate_no_delete, parent, false))
    }
  }
}
