/*
 * XML adapter between strings and Integer using DatatypeConverter; null passes through as null in
 * both directions, and an unparsable string makes parseInt throw.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.annotation.adapters.XmlAdapter;

public class Adapter2 extends XmlAdapter<String, Integer> {

    public Integer unmarshal(String value) {
        return value == null ? null : DatatypeConverter.parseInt(value);
    }

    public String marshal(Integer value) {
        return value == null ? null : DatatypeConverter.printInt(value);
    }

}
