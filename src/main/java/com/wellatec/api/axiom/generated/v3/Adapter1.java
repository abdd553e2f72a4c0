/*
 * XML adapter between string values and Joda DateTime that sends both directions to JodaConverter,
 * so its format and null handling decide the result.
 */
package com.wellatec.api.axiom.generated.v3;

import com.wellatec.api.axiom.v3.JodaConverter;

import javax.xml.bind.annotation.adapters.XmlAdapter;

import org.joda.time.DateTime;

public class Adapter1 extends XmlAdapter<String, DateTime> {

    public DateTime unmarshal(String value) {
        return JodaConverter.unmarshal(value);
    }

    public String marshal(DateTime value) {
        return JodaConverter.marshal(value);
    }

}
