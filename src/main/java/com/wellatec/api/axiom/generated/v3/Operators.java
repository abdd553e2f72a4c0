/*
 * Wraps a list of Operator objects as the root XML element operators, with each entry written as a
 * repeated operator element.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "operators",
    propOrder = {
        "operators"
    }
)
@XmlRootElement(name = "operators")
public class Operators
    extends TypedCollection
{

    @XmlElement(name = "operator")
    protected List<Operator> operators;
    private final static long serialVersionUID = 1L;

    // Creates the list on first read, so the result is never null and is the object's own list.
    public List<Operator> getOperators() {
        if (operators == null) {
            operators = new ArrayList<Operator>();
        }
        return this.operators;
    }

}
