package com.wellatec.mlt.microframework.activity;

/**
 * Thrown when XPActivity fails to copy its assets.
 */
public class XPActivityRuntimeException extends RuntimeException {
    public XPActivityRuntimeException(String message) {
        super(message);
    }
}
