/*
 * Maps machine data tag strings to their enum constants and API keys through two static lookup
 * tables, and pairs some target tags with the tag that carries the actual value. The constructor
 * fills apiKeyIndex, and the first findByTag call fills tagIndex. The two tables are built
 * independently, so apiKeyIndex stays empty until some TagRegistry is constructed, while findByTag
 * works without any instance. Both maps and the initialized flag are static state shared by every
 * caller.
 */
package operationdetails2;

import java.util.HashMap;

public final class TagRegistry {

    /**
     * Tag string to API key, filled by the constructor; constants whose key is an empty string are
     * stored with that empty value too.
     */
    public static final HashMap<String, String> apiKeyIndex = new HashMap<>();
    /**
     * Tag string to enum constant; read and filled only by findByTag.
     */
    public static final HashMap<String, MachineTag> tagIndex = new HashMap<>();
    /**
     * Becomes true once tagIndex has been filled, so later findByTag calls skip the rebuild.
     */
    public static boolean initialized = false;

    // Fills the tag-to-API-key index on first construction.
    public TagRegistry() {
        // Fills only while the map is empty, so constructing a second instance adds nothing. Every
        // tag string in MachineTag is distinct, so no entry overwrites another.
        if (apiKeyIndex.isEmpty()) {
            // Keys by tag() with apiKey() as the value, for example "64" to "AirTemperature_C".
            for (MachineTag it : MachineTag.values()) {
                apiKeyIndex.put(it.tag(), it.apiKey());
            }
        }
    }

    /**
     * Returns the enum constant for a tag string, building tagIndex from every MachineTag value on
     * the first call. For example, "519" returns THRESHING_SPEED_MEASURED_TAG.
     */
    public static final MachineTag findByTag(String tag) {
        if (!initialized) {
            MachineTag[] values = MachineTag.values();
            int count = values.length;

            for (int i = 0; i < count; ++i) {
                MachineTag it = values[i];
                tagIndex.put(it.tag(), it);
            }

            initialized = true;
        }

        // HashMap.get returns null for a tag not in the enum, and for a null tag, so callers must
        // handle a null result.
        return (MachineTag) tagIndex.get(tag);
    }

    // Returns the tag holding the actual value for a target tag, or null if there is none.
    public static MachineTag measuredTagFor(MachineTag target) {
        // Checked before the switch because switching on a null enum reference throws
        // NullPointerException.
        if (target == null) {
            return null;
        } else {
            MachineTag measured;
            // Each listed target maps to one fixed tag. Target "518" gives "519" and "515" gives
            // "516", while the clearance, chaffer and sieve targets "521", "524" and "527" give
            // "579", "580" and "581".
            switch (target) {
                case THRESHING_CLEARANCE_TARGET_TAG:
                    measured = MachineTag.THRESHING_CLEARANCE_TAG;
                    break;
                case THRESHING_SPEED_TARGET_TAG:
                    measured = MachineTag.THRESHING_SPEED_MEASURED_TAG;
                    break;
                case FAN_SPEED_TARGET_TAG:
                    measured = MachineTag.FAN_SPEED_MEASURED_TAG;
                    break;
                case CHAFFER_POSITION_TARGET_TAG:
                    measured = MachineTag.CHAFFER_POSITION_TAG;
                    break;
                case SIEVE_POSITION_TARGET_TAG:
                    measured = MachineTag.SIEVE_POSITION_TAG;
                    break;
                // Every other constant yields null, including measured tags and the
                // application-rate, seed-rate and depth targets.
                default:
                    measured = null;
            }

            return measured;
        }
    }

    /**
     * Each constant pairs a numeric tag string with an API key string, and several constants carry
     * an empty key. Declaration order sets the order in which both indexes are filled.
     */
    public enum MachineTag {
        HARVEST_MOISTURE_TAG("6", "HarvestMoisture_prcnt"),
        YIELD_BALE_PER_AREA_TAG("35", "YieldBalePerArea_bale_per_ha"),
        YIELD_WET_MASS_TAG("36", ""),
        YIELD_WET_MASS_PER_AREA("37", "YieldWetMassPerArea_kg_per_ha"),
        YIELD_WET_VOLUME_TAG("38", ""),
        YIELD_WET_VOLUME_PER_AREA("39", "vrYieldWetVolumePerArea"),
        YIELD_MASS_PER_AREA_TAG("41", "YieldMassPerArea_kg_per_ha"),
        YIELD_VOLUME_PER_AREA_TAG("43", "YieldVolumePerArea_bu_per_ha"),
        APP_RATE_MASS_METERED_TAG("44", "AppRateMassMetered_kg_per_ha"),
        APP_RATE_MASS_MEASURED_TAG("45", "AppRateMassMeasured_kg_per_ha"),
        APP_RATE_MASS_CONTROL_TAG("46", "AppRateMassControl_kg_per_ha"),
        APP_RATE_MASS_TARGET_TAG("47", "AppRateMassTarget_kg_per_ha"),
        APP_RATE_VOLUME_METERED_TAG("48", "AppRateVolumeMetered_l_per_ha"),
        APP_RATE_VOLUME_MEASURED_TAG("49", "AppRateVolumeMeasured_l_per_ha"),
        APP_RATE_VOLUME_CONTROL_TAG("50", "AppRateVolumeControl_l_per_ha"),
        APP_RATE_VOLUME_TARGET_TAG("51", "AppRateVolumeTarget_l_per_ha"),
        APP_HEIGHT_TARGET_TAG("52", "AppHeightTarget_cm"),
        TILLAGE_DEPTH_TARGET_TAG("53", "TillageDepthTarget_cm"),
        SEED_RATE_MASS_METERED_TAG("54", "SeedRateMassMetered_kg_per_ha"),
        SEED_RATE_MASS_MEASURED_TAG("55", "SeedRateMassMeasured_kg_per_ha"),
        SEED_RATE_MASS_CONTROL_TAG("56", "SeedRateMassControl_kg_per_ha"),
        SEED_RATE_MASS_TARGET_TAG("57", "SeedRateMassTarget_kg_per_ha"),
        SEED_RATE_SEEDS_METERED_TAG("58", "SeedRateSeedsMetered_seeds_per_ha"),
        SEED_RATE_SEEDS_MEASURED_TAG("59", "SeedRateSeedsMeasured_seeds_per_ha"),
        SEED_RATE_SEEDS_CONTROL_TAG("60", "SeedRateSeedsControl_seeds_per_ha"),
        SEED_RATE_SEEDS_TARGET_TAG("61", "SeedRateSeedsTarget_seeds_per_ha"),
        SEED_DEPTH_TARGET_TAG("62", "SeedDepthTarget_cm"),
        RELATIVE_HUMIDITY_TAG("63", "RelativeHumidity_prcnt"),
        AIR_TEMPERATURE_TAG("64", "AirTemperature_C"),
        WIND_SPEED_TAG("65", "WindSpeed_km_per_hr"),
        SOIL_TEMPERATURE_TAG("66", "SoilTemperature_C"),
        TOTAL_AREA_COVERED_TAG("67", ""),
        TOTAL_QUANTITY_APPLIED_VOLUME_TAG("69", ""),
        ELEVATION_TAG("74", "Elevation_m"),
        VEHICLE_SPEED("81", "vrVehicleSpeed"),
        FUEL_RATE_PER_HOUR_TAG("99", "FuelRatePerHour_l_per_hr"),
        AREA_PRODUCTIVITY_TAG("133", ""),
        VOLUME_PRODUCTIVITY_TAG("135", ""),
        INOCULANT_DOSING_TAG("145", "InoculantDosing_l_per_t"),
        LENGTH_OF_CUT_TAG("146", "LengthOfCut_mm"),
        YIELD_WET_MASS_FRG_PER_AREA_TAG("182", "YieldWetMassFrgPerArea_t_per_ha"),
        YIELD_MASS_FRG_PER_AREA_TAG("183", "YieldMassFrgPerArea_t_per_ha"),
        DOWN_FORCE_MARGIN_TAG("287", "DownForceMargin_N"),
        DELTA_T_TAG("308", "DeltaT_C"),
        CONSTITUENT_CRUDE_PROTEIN_TAG("310", "ConstituentCrudeProtein_prcnt"),
        CONSTITUENT_STARCH_TAG("311", "ConstituentStarch_prcnt"),
        CONSTITUENT_ACID_DETERGENT_FIBER_TAG("312", "ConstituentAcidDetergentFiber_prcnt"),
        CONSTITUENT_NEUTRAL_DETERGENT_FIBER_TAG("313", "ConstituentNeutralDetergentFiber_prcnt"),
        CONSTITUENT_SUGAR_TAG("314", "ConstituentSugar_prcnt"),
        TILLAGE_DEPTH_MEASURED_TAG("363", "TillageDepthMeasured_cm"),
        TILLAGE_DEPTH_CONTROL_TAG("364", "TillageDepthControl_cm"),
        TILLAGE_PRESSURE_TARGET_TAG("368", "TillagePressureTarget_PSI"),
        TILLAGE_PRESSURE_MEASURED_TAG("369", "TillagePressureMeasured_PSI"),
        ACTUAL_SEED_SPACING_C_V_TAG("376", "ActualSeedSpacingCV_unitless"),
        DOWN_FORCE_APPLIED_TAG("380", "DownForceApplied_N"),
        GROUND_CONTACT_TAG("381", "GroundContact_prcnt"),
        RIDE_QUALITY_TAG("382", "RideQuality_prcnt"),
        TILLAGE_PRESSURE_CONTROL_TAG("383", "TillagePressureControl_PSI"),
        HARVEST_TRASH_TAG("384", "HarvestTrash_prcnt"),
        YIELD_RAW_MASS_CANE_PER_AREA_TAG("388", "YieldRawMassCanePerArea_kg_per_ha"),
        YIELD_RAW_MASS_PER_AREA_TAG("392", "YieldRawMassPerArea_kg_per_ha"),
        YIELD_NET_MASS_PER_AREA_TAG("394", "YieldNetMassPerArea_kg_per_ha"),
        HARVEST_WET_MASS_FLOW("510", "vrHarvestWetMassFlow"),
        FAN_SPEED_TARGET_TAG("515", ""),
        FAN_SPEED_MEASURED_TAG("516", ""),
        THRESHING_SPEED_TARGET_TAG("518", ""),
        THRESHING_SPEED_MEASURED_TAG("519", ""),
        THRESHING_CLEARANCE_TARGET_TAG("521", ""),
        THRESHING_CLEARANCE_MEASURED_TAG("522", ""),
        CHAFFER_POSITION_TARGET_TAG("524", ""),
        CHAFFER_POSITION_MEASURED_TAG("525", ""),
        SIEVE_POSITION_TARGET_TAG("527", ""),
        SIEVE_POSITION_MEASURED_TAG("528", ""),
        WHEEL_SPEED("560", "vrWheelSpeed"),
        MACHINE_SELECTED_SPEED("565", "vrMachineSelectedSpeed"),
        THRESHING_CLEARANCE_TAG("579", ""),
        CHAFFER_POSITION_TAG("580", ""),
        SIEVE_POSITION_TAG("581", ""),
        CALCULATED_ELEMENT_SPEED("649", "vrCalculatedElementSpeed"),
        APPLICATION_METHOD_TAG("1001", ""),
        TOTAL_GRAIN_LOSS_TAG("2118", ""),
        GRAIN_THROUGHPUT_SCORE("2126", "vrGrainThroughputScore"),
        SHOE_GRAIN_SAVINGS_SCORE("2136", "vrShoeGrainSavingsScore"),
        SEPARATOR_GRAIN_SAVINGS_SCORE("2137", "vrSeparatorGrainSavingsScore"),
        AVG_GRAIN_THROUGHPUT_SCORE("2138", "vrAvgGrainThroughputScore"),
        GRAIN_SAVINGS_SCORE("2144", "vrGrainSavingsScore"),
        AVG_GRAIN_SAVINGS_SCORE("2145", "vrAvgGrainSavingsScore");

        /**
         * Key used by both findByTag and the constructor's index.
         */
        private final String tag;
        /**
         * Value stored in apiKeyIndex under this constant's tag.
         */
        private final String apiKey;

        private MachineTag(String tag, String apiKey) {
            this.tag = tag;
            this.apiKey = apiKey;
        }

        public String apiKey()  {
            return apiKey;
        }

        public String tag() {
            return tag;
        }
    }
}
