package com.wellatec.mlt;

/**
 * Texts for the alert DefaultLocationProvider shows while power save mode is on.
 */
public interface PowerSaveModeTextProvider {
    String getPowerSaveAlertTitle();
    String getPowerSaveAlertMessage();
    String getPowerSaveConfirmButtonText();
    String getPowerSaveSettingsButtonText();
}
