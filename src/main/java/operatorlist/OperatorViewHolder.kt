/*
 * Holds one operator row's name text, license text and optional radio button, which the adapter
 * fills directly. Clicks go to the listener passed to ItemViewHolder.
 */
package operatorlist

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import app.dispatch4.ItemActionListener
import app.dispatch4.ItemViewHolder
import app.model.EntityDraft
import com.wellatec.myoperations.R

class OperatorViewHolder(view: View, operatorClickListener: ItemActionListener<EntityDraft>): ItemViewHolder<EntityDraft>(view, operatorClickListener){
    val operatorNameText: TextView = view.findViewById(R.id.operator_name_text)
    val operatorLicenseText: TextView = view.findViewById(R.id.operator_license_text)
    /**
     * Nullable because findViewById returns null when the row layout has no radio button.
     */
    val radioButton: RadioButton? = view.findViewById(R.id.radio_button)

        /**
         * The adapter's onBindViewHolder sets the row's text and check state itself.
         */
        override fun bindItem(item: EntityDraft) {
        }
}
