/*
 * Inflates a Material text-input layout holding the app's auto-complete text view into this frame
 * and lets the frame act as one field. The constructor inflates the layout, finds both children,
 * reads hint and text from XML attributes and applies them through the same setters callers use.
 * Enabling and click handling pass through to the inner views, so a tap on the text view reports
 * this frame as the clicked view.
 */
package com.wellatec.myoperations.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.wellatec.myoperations.R
import com.google.android.material.textfield.TextInputLayout

class SelectableInputField : FrameLayout {
    private val inputLayout: TextInputLayout
    private val editText: MyOpsAutoCompleteTextView

    constructor(context: Context, attrs: AttributeSet?):
            super(context, attrs, 0 ,0) {
        val inflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_selectable_input_field, this, true)
        inputLayout = findViewById(R.id.selectable_text_input_layout)
        editText = findViewById(R.id.selectable_text_input_edit_text)

        // Default style attribute and style resource are both 0, so only values set in XML are
        // found; missing ones come back null.
        val typeArray =
                context.obtainStyledAttributes(attrs, R.styleable.SelectableInputField, 0, 0)
        // Styleable indices: 1 is the hint attribute, 0 is the text attribute
        val hint = typeArray.getString(1)
        val text = typeArray.getString(0)
        // The strings are already copied out, so the array can be recycled before they are
        // applied.
        typeArray.recycle()

        setHint(hint)
        setText(text)
    }

    fun setHint(hint: CharSequence?) {
        inputLayout.hint = hint
    }

    fun setText(text: CharSequence?) {
        editText.setText(text)
    }

    fun getHint(): CharSequence? {
        return inputLayout.hint
    }

    fun getText(): CharSequence? = editText.text

    override fun setEnabled(isEnabled: Boolean) {
        super.setEnabled(isEnabled)
        inputLayout.isEnabled = isEnabled
        if (!isEnabled) {
            // Removing the end icon is one-way: enabling the field again does not restore it.
            inputLayout.endIconDrawable = null
        }
        editText.isEnabled = isEnabled
    }

    override fun setOnClickListener(onClickListener: View.OnClickListener?) {
        super.setOnClickListener(onClickListener)
        // Replaces any earlier tap listener on the text view; passing null still installs one,
        // which then does nothing.
        editText.setOnTapListener(object : MyOpsAutoCompleteTextView.TapListener {
            override fun onTap() {
                onClickListener?.onClick(this@SelectableInputField)
            }
        })
    }

    /**
     * Takes a string resource id; a null argument resolves to the CharSequence overload instead.
     */
    fun setHint(id: Int) {
        setHint(context.getString(id))
    }

    fun setText(id: Int) {
        setText(context.getString(id))
    }
}
