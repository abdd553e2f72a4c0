/*
 * Provides a constraint-layout row with a title, a details text, a radio button and an icon,
 * exposed through the layer item interface with the row itself returned as the item view. The
 * child views are bound by id in onFinishInflate, so the lateinit fields must not be read before
 * inflation has completed. Clicking the radio button always leaves it checked.
 */
package com.wellatec.myoperations.map.map_layers_filter.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.wellatec.myoperations.R
import layeritems.LayerItemView

internal class RadioItemView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs), LayerItemView<RadioItemView> {
    lateinit var titleView: TextView
    private lateinit var detailsView: TextView
    lateinit var radioButton: RadioButton
    lateinit var icon: ImageView
    var listener: RadioItemListener? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Sets the radio button checked on each of its clicks; the listener is attached only once the
     * views are bound in onFinishInflate.
     */
    private val clickListener = View.OnClickListener {
        radioButton.isChecked = true
    }

    override fun getItemView(): RadioItemView {
        return this
    }

    override fun getTitle(): TextView {
        return titleView
    }

    override fun getDetails(): TextView {
        return detailsView
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        titleView = findViewById(R.id.title)
        detailsView = findViewById(R.id.details)
        radioButton = findViewById(R.id.radio_button)
        icon = findViewById(R.id.icon)

        radioButton.setOnClickListener(clickListener)
    }

    interface RadioItemListener
}
