/*
 * AutoIdTagAttributes subtype declaring no members apart from serialVersionUID.
 */
package com.wellatec.api.axiom.generated.v3;

public class IBeaconAttributes extends AutoIdTagAttributes {

    private final static long serialVersionUID = 1L;

}
