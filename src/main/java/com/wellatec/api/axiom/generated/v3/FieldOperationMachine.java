/*
 * Describes a machine within an operation: guid and serverId strings, an icon, equipmentTypeName,
 * name and vin strings, a capability list, and an optional embedded Machine. The scalar fields use
 * plain get/set pairs and return null until set. The capability list is built lazily and has no
 * setter.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

public class FieldOperationMachine extends Resource {

    private final static long serialVersionUID = 1L;
    protected String guid;
    protected String serverId;
    protected EquipmentIcon icon;
    protected String equipmentTypeName;
    protected List<MachineCapability> capabilities;
    protected String name;
    protected String vin;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String value) {
        this.guid = value;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String value) {
        this.serverId = value;
    }

    public EquipmentIcon getIcon() {
        return icon;
    }

    public void setIcon(EquipmentIcon value) {
        this.icon = value;
    }

    public String getEquipmentTypeName() {
        return equipmentTypeName;
    }

    public void setEquipmentTypeName(String value) {
        this.equipmentTypeName = value;
    }

    /**
     * Lazily creates an empty ArrayList when the field is null and returns the live list. Callers
     * never see null and add capabilities through it, since no setter replaces it.
     */
    public List<MachineCapability> getCapabilities() {
        if (capabilities == null) {
            capabilities = new ArrayList<MachineCapability>();
        }
        return this.capabilities;
    }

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

    /** The machine this operation machine stands for, when the response embeds it (else null). */
    protected Machine machine;

    public Machine getMachine() {
        return machine;
    }

    public void setMachine(Machine value) {
        this.machine = value;
    }

}
