/*
 * Assembles a new PackService on each provide() call from nine injected providers. The context
 * comes from a ContextProvider, and five more providers are resolved right away. The range, start
 * and end providers are passed on wrapped in LazyValue without being resolved. The fields are
 * untyped and cast on use, so a wrong type surfaces as a ClassCastException inside provide().
 */
package app.ui;

import android.content.Context;

import app.oblanex.internal.InstanceProvider;
import app.oblanex.internal.LazyValue;
import app.oblanex.internal.LazyValues;
import app.oblanex.transfer.ContextProvider;
import app.oblanex.transfer.PackLocationListener;
import app.oblanex.transfer.PackOptions;
import app.oblanex.transfer.PackRepository;
import app.oblanex.transfer.PackService;
import app.oblanex.transfer.PackTaskRunner;
import app.oblanex.transfer.WorkStatus;

public final class ReportFactory implements InstanceProvider {


    public final Object rangeProvider;
    public final Object contextProvider;
    public final Object typeProvider;

    public final Object sourceProvider;

    public final Object startProvider;
    public final Object endProvider;
    public final Object metaProvider;
    public final Object optionsProvider;
    public final Object keysProvider;

    /**
     * The parameter order here differs from PackService's. provide() reorders them as context,
     * source, keys, range, meta, options, start, end, type.
     */
    public ReportFactory(Object contextProvider, Object sourceProvider, Object keysProvider, Object rangeProvider, Object metaProvider, Object optionsProvider, Object startProvider, Object endProvider, Object typeProvider) {
        this.contextProvider = contextProvider;
        this.sourceProvider = sourceProvider;
        this.keysProvider = keysProvider;
        this.rangeProvider = rangeProvider;
        this.metaProvider = metaProvider;
        this.optionsProvider = optionsProvider;
        this.startProvider = startProvider;
        this.endProvider = endProvider;
        this.typeProvider = typeProvider;
    }

    @Override
    public final Object provide() {
        Context context = ((ContextProvider) this.contextProvider).getContext();
        Object sourceValue = ((InstanceProvider) this.sourceProvider).provide();
        Object keysValue = ((InstanceProvider) keysProvider).provide();
        // LazyValues.lazy wraps the provider itself, so its provide() is not called at this point;
        // the same holds for start and end below.
        Object lazyRange = LazyValues.lazy((InstanceProvider) this.rangeProvider);
        Object metaValue = ((InstanceProvider) this.metaProvider).provide();
        Object optionsValue = ((InstanceProvider) this.optionsProvider).provide();
        Object lazyStart = LazyValues.lazy((InstanceProvider) this.startProvider);
        Object lazyEnd = LazyValues.lazy((InstanceProvider) this.endProvider);
        Object typeValue = ((InstanceProvider) typeProvider).provide();

        PackRepository source = (PackRepository) sourceValue;
        WorkStatus keys = (WorkStatus) keysValue;
        LazyValue range = (LazyValue) lazyRange;
        PackLocationListener meta = (PackLocationListener) metaValue;
        PackOptions options = (PackOptions) optionsValue;
        LazyValue start = (LazyValue) lazyStart;
        LazyValue end = (LazyValue) lazyEnd;
        PackTaskRunner type = (PackTaskRunner) typeValue;
        // Each call builds a new PackService; nothing is cached between calls.
        PackService packService = new PackService(context, source, keys, range, meta, options, start, end, type);

        return packService;
    }



}
