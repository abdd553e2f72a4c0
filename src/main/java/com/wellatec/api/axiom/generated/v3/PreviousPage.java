/*
 * Binds the XML type previousPage to a Link subtype that adds no fields of its own.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "previousPage")
public class PreviousPage
    extends Link
{

    private static final long serialVersionUID = 1L;

}
