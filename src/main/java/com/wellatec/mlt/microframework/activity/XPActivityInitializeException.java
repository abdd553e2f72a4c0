package com.wellatec.mlt.microframework.activity;

/**
 * Thrown when XPActivity.doInitialize is called a second time.
 */
public class XPActivityInitializeException extends RuntimeException {
    public XPActivityInitializeException(String message) {
        super(message);
    }
}
