/*
 * Combines an image and a text badge in one inflated layout, with a borderless ripple background
 * taken from the current theme. Callers set the image by resource, bitmap or tint, and set the
 * badge's text and visibility separately.
 */
package com.wellatec.myoperations.customviews

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.wellatec.myoperations.R

class ImageButtonWithBadge(context: Context, attr: AttributeSet) : ConstraintLayout(context, attr) {
    private val imageView: ImageView
    private val badgeView: TextView

    init {
        // Inflates into this view itself, so the two lookups below only work after this call.
        ViewGroup.inflate(context, R.layout.image_button_with_badge, this)
        imageView = findViewById(R.id.image_button)
        badgeView = findViewById(R.id.tv_badge)
        val value = TypedValue()
        // Resolves the theme attribute to a resource id, which then becomes this view's
        // background.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, value, true)
        setBackgroundResource(value.resourceId)
    }

    fun setBadgeText(text: String) {
        badgeView.text = text
    }

    fun setBadgeVisibility(visibility: Int) {
        badgeView.visibility = visibility
    }

    fun setImageRes(resId: Int) {
        imageView.setImageResource(resId)
    }

    fun setImageBitmap(bitmap: Bitmap) {
        imageView.setImageBitmap(bitmap)
    }

    /**
     * color is a color resource id, not a color int; SRC_IN recolors the image while keeping its
     * alpha shape.
     */
    fun setImageTint(color: Int) {
        imageView.setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN)
    }

}
