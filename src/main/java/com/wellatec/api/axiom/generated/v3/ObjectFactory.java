/*
 * JAXB registry that builds the owningOrganization element for Terminal by wrapping a
 * Terminal.OwningOrganization value in a JAXBElement.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * Scope Terminal.class applies this declaration only to owningOrganization elements that
     * appear inside a Terminal.
     */
    @XmlElementDecl(namespace = "", name = "owningOrganization", scope = Terminal.class)
    public JAXBElement<Terminal.OwningOrganization> createTerminalOwningOrganization(Terminal.OwningOrganization value) {
        return new JAXBElement<Terminal.OwningOrganization>(new QName("", "owningOrganization"), Terminal.OwningOrganization.class, Terminal.class, value);
    }

}
