package com.wellatec.api.axiom.generated.v3;

/**
 * A single ag data event.
 */
public class AgDataEvent
    extends Auditable
{

    private static final long serialVersionUID = 1L;
    /**
     * All fields start null and every setter accepts null. This class requires none of them.
     */
    protected String eventCreatedBy;
    protected String eventStatusCode;
    /**
     * Plain string; the setter checks neither its format nor whether the URL resolves.
     */
    protected String eventResourceURL;
    protected String eventType;
    /**
     * Stored by reference: the setter keeps the caller's object, so later changes to it show
     * through this event.
     */
    protected AgDataEventContext eventRequest;

    /**
     * Get the creator of this event.
     * 
     */
    public String getEventCreatedBy() {
        return eventCreatedBy;
    }

    /**
     * Get the event context object.
     * 
     */
    public AgDataEventContext getEventRequest() {
        return eventRequest;
    }

    /**
     * Get an URL associated with the originating data that can be used to retrieve  that data.
     * 
     */
    public String getEventResourceURL() {
        return eventResourceURL;
    }

    /**
     * Get the value of the event publish status code.
     * 
     */
    public String getEventStatusCode() {
        return eventStatusCode;
    }

    /**
     * Get the event type.
     * 
     */
    public String getEventType() {
        return eventType;
    }

    /**
     * Set the value of the event publisher.
     * 
     */
    public void setEventCreatedBy(String eventCreatedBy) {
        this.eventCreatedBy = eventCreatedBy;
    }

    /**
     * Set the event context object.
     * 
     */
    public void setEventRequest(AgDataEventContext eventRequest) {
        this.eventRequest = eventRequest;
    }

    /**
     * Set the URL of the originating resource.
     * 
     */
    public void setEventResourceURL(String eventResourceURL) {
        this.eventResourceURL = eventResourceURL;
    }

    /**
     * Set the value of the event publish status code.
     * 
     */
    public void setEventStatusCode(String eventStatusCode) {
        this.eventStatusCode = eventStatusCode;
    }

    /**
     * Set the value of the event type.
     * 
     */
    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

}
