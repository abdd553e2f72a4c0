/*
 * A headland creation method subtype with no fields of its own. Its empty propOrder adds no XML
 * elements, so only the type name sets it apart.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "drivenHeadland", propOrder = {})
public class DrivenHeadland
        extends HeadlandCreationMethod {

    private static final long serialVersionUID = 1L;

}
