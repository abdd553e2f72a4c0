/*
 * A function object that forwards each visibility flag to the fragment's showWeatherTab.
 */
package com.wellatec.myoperations.map.field_details

class WeatherTabVisibilityListener(private val fragment: FieldDetailsFragment) : (Boolean) -> Unit {

    override fun invoke(isVisible: Boolean) {
        fragment.showWeatherTab(isVisible)
    }
}
