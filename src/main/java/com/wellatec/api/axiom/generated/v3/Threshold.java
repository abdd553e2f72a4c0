/*
 * Serializable type that declares no fields beyond its serialization version id.
 */
package com.wellatec.api.axiom.generated.v3;

import java.io.Serializable;

public class Threshold implements Serializable {

    private final static long serialVersionUID = 1L;

}
