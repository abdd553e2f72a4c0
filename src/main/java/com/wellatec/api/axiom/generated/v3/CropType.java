/*
 * Describes a crop by name, density factor, standard payable moisture and the harvest machine
 * types that apply to it. The scalar properties use plain getters and setters. The machine-type
 * list can only be reached through its getter.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

public class CropType extends Resource {

    private final static long serialVersionUID = 1L;
    protected String name;
    protected Density densityFactor;
    protected Moisture standardPayableMoisture;
    protected List<HarvestMachineType> harvestMachineTypes;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public Density getDensityFactor() {
        return densityFactor;
    }

    public void setDensityFactor(Density value) {
        this.densityFactor = value;
    }

    public Moisture getStandardPayableMoisture() {
        return standardPayableMoisture;
    }

    public void setStandardPayableMoisture(Moisture value) {
        this.standardPayableMoisture = value;
    }

    /**
     * Creates an empty ArrayList on the first call, so the result is never null. There is no
     * setter, so callers add or remove entries on the returned list itself.
     */
    public List<HarvestMachineType> getHarvestMachineTypes() {
        if (harvestMachineTypes == null) {
            harvestMachineTypes = new ArrayList<HarvestMachineType>();
        }
        return this.harvestMachineTypes;
    }

}
