/*
 * Converts between XML text and objects: readValue parses a string with a StAX reader, then
 * unmarshals it into the requested class, and writeValueAsString marshals an object into a string.
 */
package com.wellatec.api.axiom.helpers.v3;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.DataBindingException;
import javax.xml.bind.JAXB;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

@SuppressWarnings("unused")
public class XmlObjectMapper {

    public <T> T readValue(String input, Class<T> clazz) {
        try {
            XMLInputFactory factory = XMLInputFactory.newInstance();
            // Refuse DTDs and external entities in the parsed input
            factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            XMLStreamReader reader = factory.createXMLStreamReader(new StringReader(input));
            // Unmarshalling by declared type binds the root element to clazz whatever its name; a
            // fresh JAXBContext is built on every call.
            return JAXBContext.newInstance(clazz).createUnmarshaller().unmarshal(reader, clazz).getValue();
        } catch (JAXBException | XMLStreamException e) {
            // Checked parse and binding failures surface as an unchecked DataBindingException.
            throw new DataBindingException(e);
        }
    }

    public String writeValueAsString(Object value) {
        StringWriter sw = new StringWriter();
        JAXB.marshal(value, sw);
        return sw.toString();
    }
}
