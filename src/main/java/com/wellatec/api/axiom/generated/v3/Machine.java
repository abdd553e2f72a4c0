package com.wellatec.api.axiom.generated.v3;

public class Machine extends Resource {

    private final static long serialVersionUID = 1L;
    protected String name;
    protected String vin;
    protected String guid;
    protected String equipmentType;
    protected Breadcrumb currentLocation;
    protected String visualizationCategory;
    protected String modelYear;
    protected String productKey;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String value) {
        this.vin = value;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String value) {
        this.guid = value;
    }

    public String getEquipmentType() {
        return equipmentType;
    }

    public void setEquipmentType(String value) {
        this.equipmentType = value;
    }

    public Breadcrumb getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(Breadcrumb value) {
        this.currentLocation = value;
    }

    public String getVisualizationCategory() {
        return visualizationCategory;
    }

    public void setVisualizationCategory(String value) {
        this.visualizationCategory = value;
    }

    public String getModelYear() {
        return modelYear;
    }

    public void setModelYear(String value) {
        this.modelYear = value;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String value) {
        this.productKey = value;
    }

}
