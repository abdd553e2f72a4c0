/*
 * Shows each string item as a row with a radio button and checks the row whose text equals the
 * view model's selectedName. selectionListener is handed to each VarietyViewHolder, and the radio
 * button gets a fresh click dispatcher on every bind.
 */
package app.operations

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.dispatch4.GenericListAdapter
import app.dispatch4.ItemActionListener
import app.dispatch4.ValueBox
import app.belroza.ViewClickDispatcher
import app.ui.dispatch.CallbackDispatcher
import app.variety.list.VarietyViewHolder
import com.wellatec.myoperations.R

class StringRadioListAdapter(
    selectionListener: ItemActionListener<String?>,
    private val viewModel: ProductCompanyListViewModel
) :
    GenericListAdapter<String>() {



    private val selectionListener: ItemActionListener<String?> = selectionListener

    override fun createExtraViewHolder(inflater: LayoutInflater, parent: RecyclerView): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.list_item_string_with_radiobutton, parent, false)
        return VarietyViewHolder(view, selectionListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        if (holder is VarietyViewHolder) {
            // Items must be ValueBox instances holding a String; anything else throws
            // ClassCastException here.
            val name = (items[position] as ValueBox<*>).value as String

            // With no selection yet, every row is unchecked. Check state is set only here, so a
            // change to selectedName shows once the row is bound again.
            val isSelected = viewModel.selectedName.value?.let {
                it == name
            } ?: false

            holder.bind(name)
            holder.contentText.text = name
            holder.radioButton.isChecked = isSelected
            holder.radioButton.setOnClickListener(ViewClickDispatcher(holder, 1))
        }
    }
}
