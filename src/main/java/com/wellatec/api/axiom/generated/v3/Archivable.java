package com.wellatec.api.axiom.generated.v3;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * This interface defines methods to support a boolean <tt>archived</tt> field that indicates
 * whether a resource is archived or not.
 * 
 */
public interface Archivable {

    /**
     * Fixes the JSON property name as archived for all implementations of getter and setter. The
     * value is a Boolean and may be null.
     */
    @JsonProperty("archived")
    Boolean getArchived();

    @JsonProperty("archived")
    void setArchived(Boolean isArchived);

}
