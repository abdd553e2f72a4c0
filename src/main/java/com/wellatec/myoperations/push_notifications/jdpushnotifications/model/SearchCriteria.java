/*
 * Mutable holder for five filter lists: event types, severities, tags, target resource org ids and
 * target resource names. Each field stays null until its setter runs; setters keep the caller's
 * list reference and getters return that same list, so later changes to the list are visible here.
 */
package com.wellatec.myoperations.push_notifications.jdpushnotifications.model;

import java.util.List;

public class SearchCriteria {

    private List<String> eventTypes;
    private List<String> severities;
    private List<TagNotification> tags;
    private List<Integer> targetResourceOrgIds;
    private List<String> targetResources;

    public List<String> getEventTypes() {
        return eventTypes;
    }

    public List<String> getSeverities() {
        return severities;
    }

    public List<TagNotification> getTags() {
        return tags;
    }

    public List<Integer> getTargetResourceOrgIds() {
        return targetResourceOrgIds;
    }

    public List<String> getTargetResources() {
        return targetResources;
    }

    public void setEventTypes(List<String> eventTypes) {
        this.eventTypes = eventTypes;
    }

    public void setSeverities(List<String> severities) {
        this.severities = severities;
    }

    public void setTags(List<TagNotification> tags) {
        this.tags = tags;
    }

    public void setTargetResourceOrgIds(List<Integer> targetResourceOrgIds) {
        this.targetResourceOrgIds = targetResourceOrgIds;
    }

    public void setTargetResources(List<String> targetResources) {
        this.targetResources = targetResources;
    }
}
