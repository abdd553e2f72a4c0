package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

public class CropType extends Resource {

    private final static long serialVersionUID = 1L;
    protected String name;
    protected Double densityFactor;
    protected Double standardPayableMoisture;
    protected List<HarvestMachineType> harvestMachineTypes;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public Double getDensityFactor() {
        return densityFactor;
    }

    public void setDensityFactor(Double value) {
        this.densityFactor = value;
    }

    public Double getStandardPayableMoisture() {
        return standardPayableMoisture;
    }

    public void setStandardPayableMoisture(Double value) {
        this.standardPayableMoisture = value;
    }

    public List<HarvestMachineType> getHarvestMachineTypes() {
        if (harvestMachineTypes == null) {
            harvestMachineTypes = new ArrayList<HarvestMachineType>();
        }
        return this.harvestMachineTypes;
    }

}
