/*
 * Adds a material button to the checkbox item view, looked up by id once inflation finishes; it
 * stays null before then or when the layout lacks that id.
 */
package com.wellatec.myoperations.map.map_layers_filter.view

import android.content.Context
import android.util.AttributeSet
import com.wellatec.myoperations.R
import com.google.android.material.button.MaterialButton

internal class CheckboxAndTypeItemView(context: Context, attrs: AttributeSet) : CheckBoxItemView(context, attrs) {
    var button: MaterialButton? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        button = findViewById(R.id.button)
    }
}
