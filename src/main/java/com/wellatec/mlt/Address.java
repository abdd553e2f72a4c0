/*
 * Holds one long, fixed at construction, returned by getAddress.
 */
package com.wellatec.mlt;

public class Address {
    private long address;

    public Address(long handler) {
        this.address = handler;
    }

    public long getAddress() {
        return address;
    }
}
