/*
 * Unchecked exception for a failed service bind, carrying a default or given message.
 */
package app.service;

public final class ServiceBindException extends RuntimeException {

    public ServiceBindException() {
        super("Failed to bind to the service.");
    }

    public ServiceBindException(String s) {
        super(s);
    }
}
