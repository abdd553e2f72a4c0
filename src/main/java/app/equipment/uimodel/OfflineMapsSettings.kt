/*
 * Mutable pair of boolean flags for offline map storage and Wi-Fi-only downloads.
 */
package app.equipment.uimodel

data class OfflineMapsSettings(var storeMapsOffline: Boolean, var downloadOnWifiOnly: Boolean)
