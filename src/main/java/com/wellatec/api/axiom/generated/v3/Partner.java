/*
 * Groups two ResourceShare values with a list of Contact values, bound to XML by JAXB. Only the
 * contact list is created lazily, and it has no setter.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "partner", propOrder = {
    "owningShare",
    "contactShare",
    "contacts"
})
public class Partner
    extends Resource
{

    private static final long serialVersionUID = 1L;
    protected ResourceShare contactShare;
    protected List<Contact> contacts;
    protected ResourceShare owningShare;

    public ResourceShare getContactShare() {
        return contactShare;
    }

    // Creates an empty list on the first call, so the result is never null. Callers add or remove
    // contacts through the returned live list.
    public List<Contact> getContacts() {
        if (contacts == null) {
            contacts = new ArrayList<Contact>();
        }
        return contacts;
    }

    public ResourceShare getOwningShare() {
        return owningShare;
    }

    public void setContactShare(ResourceShare value) {
        this.contactShare = value;
    }

    public void setOwningShare(ResourceShare value) {
        this.owningShare = value;
    }

}
