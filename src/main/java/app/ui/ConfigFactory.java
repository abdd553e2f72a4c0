/*
 * Holds three provider objects, stored as given, with no behavior of its own.
 */
package app.ui;





public final class ConfigFactory {


    public final Object contextProvider;
    public final Object nameProvider;

    public final Object sizeProvider;

    public ConfigFactory(Object contextProvider, Object nameProvider, Object sizeProvider) {
        this.contextProvider = contextProvider;
        this.nameProvider = nameProvider;
        this.sizeProvider = sizeProvider;
    }
}
