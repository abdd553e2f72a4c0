/*
 * Typed collection of communication modules; the list is created empty on first read and returned
 * live, so any additions callers make go into this object.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

public class CommunicationModules extends TypedCollection {

    private final static long serialVersionUID = 1L;
    protected List<CommunicationModule> communicationModules;

    public List<CommunicationModule> getCommunicationModules() {
        if (communicationModules == null) {
            communicationModules = new ArrayList<CommunicationModule>();
        }
        return this.communicationModules;
    }

}
