/*
 * Wraps a single collection-state string for location history in a JAXB bean, with a plain getter
 * and setter.
 */
package com.wellatec.api.axiom.generated.v3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "locationHistoryCollectionState", propOrder = {
    "collectionState"
})
public class LocationHistoryCollectionState
    extends Resource
    implements Serializable
{

    private final static long serialVersionUID = 1L;
    // A free-form string. Nothing here restricts it to a fixed set of values.
    public String collectionState;

    public String getCollectionState() {
        return collectionState;
    }

    public void setCollectionState(String value) {
        this.collectionState = value;
    }

}
