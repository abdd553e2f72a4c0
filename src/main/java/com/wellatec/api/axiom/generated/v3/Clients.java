/*
 * Typed collection of Client resources; getClients creates the list on first read, so callers can
 * add to it directly.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

public class Clients extends TypedCollection {

    private final static long serialVersionUID = 1L;
    protected List<Client> clients;

    public List<Client> getClients() {
        if (clients == null) {
            clients = new ArrayList<Client>();
        }
        return this.clients;
    }

}
