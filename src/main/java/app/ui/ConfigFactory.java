package app.ui;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import persistence.DatabaseHelper;

public final class ConfigFactory implements Factory {


    public final Object contextProvider;
    public final Object nameProvider;

    public final Object sizeProvider;

    public ConfigFactory(Object contextProvider, Object nameProvider, Object sizeProvider) {
        this.contextProvider = contextProvider;
        this.nameProvider = nameProvider;
        this.sizeProvider = sizeProvider;
    }

    /**
     * Each get() opens a new DatabaseHelper. Note that its argument order is context, size, name.
     */
    @Override
    public final Object get() {
        Object context = ((Provider) contextProvider).get();
        Object name = ((Provider) nameProvider).get();
        Object size = ((Provider) sizeProvider).get();

        // size must resolve to a non-null Integer. Unboxing null throws NullPointerException.
        Integer number = (Integer) size;
        return new DatabaseHelper((Context) context, number.intValue(), (String) name);
    }
}
