/*
 * Inflates a severity row layout into itself and fills its title, switch and icon from the XML
 * attributes of the NotificationSettingsSeverityItem styleable. The child views are looked up once
 * in init and exposed as read-only properties, so callers can change the text, checked state or
 * image after construction.
 */
package com.wellatec.myoperations.home_menu.sub_menus.notifications

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.wellatec.myoperations.R

class NotificationSettingsSeverityItem(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    val title: TextView

    val switch: Switch

    val icon: ImageView

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.notification_settings_severity_item, this, true)

        title = findViewById(R.id.notification_settings_severity_name)
        icon = findViewById(R.id.notification_settings_severity_icon)
        switch = findViewById(R.id.notification_settings_severity_switch)

        val xmlAttributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.NotificationSettingsSeverityItem,
            0,
            0,
        )

        // Attribute indices: 0 checked state, 1 icon, 2 title text, 3 title string resource
        val titleString = xmlAttributes.getString(2)
        // A literal title string takes precedence over the resource id; when neither is set in
        // XML, the title falls back to R.string.TITLE.
        val titleText = xmlAttributes.getResourceId(3, R.string.TITLE)
        if (titleString != null) {
            title.text = titleString
        } else {
            title.setText(titleText)
        }
        val isChecked = xmlAttributes.getBoolean(0, false)
        switch.isChecked = isChecked
        val iconSrc = xmlAttributes.getResourceId(1, R.drawable.red_alert_circle)
        // The typed array is recycled only after every attribute has been read; the icon id is
        // already held in iconSrc.
        xmlAttributes.recycle()
        icon.setImageResource(iconSrc)
    }
}
