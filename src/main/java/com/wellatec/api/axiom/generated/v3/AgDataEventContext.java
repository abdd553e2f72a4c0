/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.wellatec.api.axiom.generated.v3;

import java.io.Serializable;

public class AgDataEventContext implements Serializable {

    private final static long serialVersionUID = 1L;

}
