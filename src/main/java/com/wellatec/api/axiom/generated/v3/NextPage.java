/*
 * A Link subtype named nextPage in the schema, adding no fields, so its XML carries only what Link
 * defines.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "nextPage")
public class NextPage
    extends Link
{

    private final static long serialVersionUID = 1L;

}
