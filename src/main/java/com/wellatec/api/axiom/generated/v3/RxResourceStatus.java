/*
 * Reports the state of an Rx resource as two strings, a preview status and details, bound to XML
 * through JAXB field access.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder writes previewStatus before details, the reverse of the field declarations, and its
 * names must match the fields exactly.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rxResourceStatus", propOrder = {
        "previewStatus",
        "details"
})
public class RxResourceStatus extends Resource {
    private static final long serialVersionUID = 1L;

    protected String details;
    protected String previewStatus;

    public String getDetails() {
        return details;
    }

    public String getPreviewStatus() {
        return previewStatus;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setPreviewStatus(String previewStatus) {
        this.previewStatus = previewStatus;
    }
}
