/*
 * A collection of email addresses, marshalled as repeated emailAddress elements inside the typed
 * collection.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "emailAddresses", propOrder = {
        "emailAddresses"
})
public class EmailAddresses
        extends TypedCollection {

    private static final long serialVersionUID = 1L;

    @XmlElement(name = "emailAddress")
    protected List<EmailAddress> emailAddresses;

    /**
     * Gets the value of the emailAddresses property.
     * <p>
     */
    public List<EmailAddress> getEmailAddresses() {
        // Creates the backing list on first access so the getter never returns null; adding to the
        // returned list is the only way to fill it.
        if (emailAddresses == null) {
            emailAddresses = new ArrayList<EmailAddress>();
        }
        return this.emailAddresses;
    }

}
