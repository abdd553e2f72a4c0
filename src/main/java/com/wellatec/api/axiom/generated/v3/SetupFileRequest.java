/*
 * Binds a setup-file request to XML, carrying a name, a numeric request id and a creation time,
 * written in that order.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.joda.time.DateTime;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "setupFileRequest", propOrder = {
    "name",
    "requestId",
    "creationDate"
})
public class SetupFileRequest extends Resource {

    private static final long serialVersionUID = 1L;

    // Required in the schema and written as a dateTime string, which Adapter1 converts to and from
    // the Joda DateTime.
    @XmlElement(required = true, type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected DateTime creationDate;
    @XmlElement(required = true)
    protected String name;
    // A primitive long defaults to 0 and is always written, so an unset request id goes out as 0
    // rather than being left out.
    protected long requestId;

    public DateTime getCreationDate() {
        return creationDate;
    }

    public String getName() {
        return name;
    }

    public long getRequestId() {
        return requestId;
    }

    public void setCreationDate(final DateTime creationDate) {
        this.creationDate = creationDate;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setRequestId(final long requestId) {
        this.requestId = requestId;
    }

}
