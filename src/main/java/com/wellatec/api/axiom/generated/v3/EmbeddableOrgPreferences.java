/*
 * Stores organization preferences as a free-form map from preference type to value, on top of the
 * inherited preference fields. Entries arrive through put in three ways: one at a time, copied
 * from a whole string map, or filtered so that only the keys listed in Legacy are kept. asMap
 * returns that same map object, so changes made through it change this instance.
 */
package com.wellatec.api.axiom.generated.v3;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class EmbeddableOrgPreferences extends OrganizationPreferences {

    public enum Legacy {
        MACHINE_DATA_INCLUDED_WITH_TERMINAL_RETRIEVAL("machineDataIncludedWithTerminalRetrieval"),
        TIME_ZONE("timeZone"),
        MANUAL_DATA_ROUTING("manualDataRouting"),
        FIELD_DETECTION("fieldDetection"),
        FILE_SMART_NAME_TYPE("fileSmartNameType"),
        YIELD_PREFERENCE("yieldPreference"),
        UNIT_OF_MEASURE("unitOfMeasure"),
        JOB_PRIORITIZATION("jobPrioritization"),
        AUTO_IMPORT_BOUNDARIES("autoImportBoundaries"),
        OVERWRITE_EQUIPMENT_PROFILES("overwriteEquipmentProfiles");

        /**
         * Filled once in the static block with each constant's type string, so putLegacy can test
         * any incoming key against the known legacy types.
         */
        static Set<String> all = new HashSet<>();

        static {
            for (Legacy v : values()) {
                all.add(v.getType());
            }
        }

        private final String type;

        Legacy(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    private Map<String, Object> values = new HashMap<>();

    @JsonIgnore
    public Map<String, Object> asMap() {
        return values;
    }

    public void put(String type, Object value) {
        values.put(type, value);
    }

    /**
     * Copies only the entries whose keys are known legacy preference types.
     */
    public void putLegacy(Map<String, String> value) {
        // Keys match exactly and are case-sensitive, so "timeZone" is copied while "TimeZone" or
        // "TIME_ZONE" is dropped. A key that is already present is overwritten.
        value.forEach((k, v) -> {
            if (Legacy.all.contains(k)) {
                put(k, v);
            }
        });
    }

    /**
     * Copies every entry with no filtering, and a new value replaces the old value for the same
     * key.
     */
    public void put(Map<String, String> value) {
        value.forEach(this::put);
    }
}
