package mapsettings

import com.google.android.material.button.MaterialButtonToggleGroup

/** Hears which button of a ToggleButtonGroupView gets checked. */
interface ToggleSelectionListener : MaterialButtonToggleGroup.OnButtonCheckedListener
