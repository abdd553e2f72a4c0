/*
 * Describes one machine through name, vin, guid, modelYear, productKey, engineSerialNumber and
 * telematicsState strings; equipment type, make, model and icon objects; a current-location
 * Breadcrumb; a capability list; and Alerts, Terminals and Displays containers. Every field has a
 * plain get/set pair that stores and returns the reference unchanged. Type, make and model each
 * appear twice, as equipmentType/category, make/equipmentMake and model/equipmentModel. Each pair
 * is held independently, and nothing keeps the two in step.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.List;

public class Machine extends Resource {

    private final static long serialVersionUID = 1L;
    protected String name;
    protected String vin;
    protected String guid;
    /**
     * Same EquipmentType class as category; setting one leaves the other untouched, so readers
     * must know which of the two the data fills.
     */
    protected EquipmentType equipmentType;
    /**
     * A single Breadcrumb, null when no location has been set.
     */
    protected Breadcrumb currentLocation;
    protected String visualizationCategory;
    /**
     * Kept as a String, so a value such as a four-digit year is neither parsed nor range-checked
     * here.
     */
    protected String modelYear;
    protected String productKey;
    protected String engineSerialNumber;
    protected String telematicsState;
    protected List<MachineCapability> capabilities;
    protected EquipmentType category;
    protected EquipmentMake make;
    protected EquipmentModel model;
    /**
     * Held apart from make even though both are EquipmentMake; no setter here copies one into the
     * other.
     */
    protected EquipmentMake equipmentMake;
    /**
     * Same separation as equipmentMake: model and equipmentModel are independent fields.
     */
    protected EquipmentModel equipmentModel;
    protected Alerts alerts;
    protected EquipmentIcon icon;
    protected Terminals terminals;
    protected Displays displays;
    protected EquipmentApexType equipmentApexType;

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

    public EquipmentType getEquipmentType() {
        return equipmentType;
    }

    public void setEquipmentType(EquipmentType value) {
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

    public String getEngineSerialNumber() {
        return engineSerialNumber;
    }

    public void setEngineSerialNumber(String value) {
        this.engineSerialNumber = value;
    }

    public String getTelematicsState() {
        return telematicsState;
    }

    public void setTelematicsState(String value) {
        this.telematicsState = value;
    }

    /**
     * Returns the field as is, unlike the lazily built lists in sibling classes. It is null until
     * setCapabilities runs, so callers must check for null before iterating or adding.
     */
    public List<MachineCapability> getCapabilities() {
        return capabilities;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list are visible through
     * getCapabilities.
     */
    public void setCapabilities(List<MachineCapability> value) {
        this.capabilities = value;
    }

    public EquipmentType getCategory() {
        return category;
    }

    public void setCategory(EquipmentType value) {
        this.category = value;
    }

    public EquipmentMake getMake() {
        return make;
    }

    public void setMake(EquipmentMake value) {
        this.make = value;
    }

    public EquipmentModel getModel() {
        return model;
    }

    public void setModel(EquipmentModel value) {
        this.model = value;
    }

    public EquipmentMake getEquipmentMake() {
        return equipmentMake;
    }

    public void setEquipmentMake(EquipmentMake value) {
        this.equipmentMake = value;
    }

    public EquipmentModel getEquipmentModel() {
        return equipmentModel;
    }

    public void setEquipmentModel(EquipmentModel value) {
        this.equipmentModel = value;
    }

    public Alerts getAlerts() {
        return alerts;
    }

    public void setAlerts(Alerts value) {
        this.alerts = value;
    }

    public EquipmentIcon getIcon() {
        return icon;
    }

    public void setIcon(EquipmentIcon value) {
        this.icon = value;
    }

    public Terminals getTerminals() {
        return terminals;
    }

    public void setTerminals(Terminals value) {
        this.terminals = value;
    }

    public Displays getDisplays() {
        return displays;
    }

    public void setDisplays(Displays value) {
        this.displays = value;
    }

    public EquipmentApexType getEquipmentApexType() {
        return equipmentApexType;
    }

    public void setEquipmentApexType(EquipmentApexType value) {
        this.equipmentApexType = value;
    }

}
