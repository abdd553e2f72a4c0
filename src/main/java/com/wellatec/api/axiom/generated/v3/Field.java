/*
 * Names a field, flags it archived, and links it to its farms and clients through collection
 * wrappers. Unlike Farms.getFarms, the getFarms and getClients getters here create nothing on
 * demand. They return null until their setters are called.
 */
package com.wellatec.api.axiom.generated.v3;

public class Field extends Resource {

    private final static long serialVersionUID = 1L;
    protected String name;
    protected Boolean archived;
    protected Farms farms;
    protected Clients clients;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public Boolean getArchived() {
        return archived;
    }

    public void setArchived(Boolean value) {
        this.archived = value;
    }

    public Farms getFarms() {
        return farms;
    }

    public void setFarms(Farms value) {
        this.farms = value;
    }

    public Clients getClients() {
        return clients;
    }

    public void setClients(Clients value) {
        this.clients = value;
    }

}
