package features

/**
 * Feature toggles. [value] is the preferences key a stored override is kept under,
 * [defaultState] applies while no override is stored, [name] is the label the hidden
 * settings screen shows.
 */
enum class FeatureFlag(val value: String, val defaultState: Boolean) {
    SHOW_STARTED_COMPLETED_FEATURE("feature.show_started_completed", false),
    TANK_MIX_EDITABLE_IN_SETUP_TAB("feature.tank_mix_editable_in_setup_tab", false),
    PLANNED_WORK_OFFLINE("feature.planned_work_offline", false),
    ONE_HZ_MACHINE_DATA("feature.one_hz_machine_data", false),
    MLT_NMEA_PROVIDER("feature.mlt_nmea_provider", false),
    IWP_SHOW_RX_LEGENDS("feature.iwp_show_rx_legends", false),
    SHOW_TEAM_IN_SETUP_TAB("feature.show_team_in_setup_tab", false),
    SHOW_LAYERS_FOR_MACHINE_IN_FIELD("feature.show_layers_for_machine_in_field", false),
    ONLY_UFO_MAP_LAYERS("feature.only_ufo_map_layers", false);

    fun getName(): String = name
}
