/*
 * Typed collection of mixed resources held as JAXB elements, each wrapping some Resource subtype;
 * getResources creates the list lazily and returns it live, so it is never null once read.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;

public class Collection extends TypedCollection {

    private final static long serialVersionUID = 1L;
    protected List<JAXBElement<? extends Resource>> resources;

    public List<JAXBElement<? extends Resource>> getResources() {
        if (resources == null) {
            resources = new ArrayList<JAXBElement<? extends Resource>>();
        }
        return this.resources;
    }

}
