package com.wellatec.svg;

/**
 * <p>
 * <h1>Address</h1>
 * </p>
 * <p>
 * C++ object pointer
 * </p>
 */
public class Address {

    /**
     * A raw native pointer; this class only stores it and never frees it.
     */
    private long address;

    /**
     * Constructor
     *
     * @param address The object pointer
     */
    public Address(long address) {
        this.address = address;
    }

    /**
     * Get the object pointer
     *
     * @return The object pointer
     */
    public long getAddress() {
        return address;
    }
}
