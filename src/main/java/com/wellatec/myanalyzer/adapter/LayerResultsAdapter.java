/*
 * Shows each LayerResultEntry as a list row with an image, a key and a value, where the value text
 * goes through a renderer that the constructor builds once from four plugins. The constructor
 * orders the plugins through a registry and lets each plugin contribute to the theme, rendering,
 * node-factory and properties builders. It then stores the assembled g in markdownRenderer.
 * getView reuses rows through ViewHolder, splits the value into lines for a line parser,
 * post-processes and visits the resulting tree, and copies the collected spans into the text shown
 * in entryValue.
 */
package com.wellatec.myanalyzer.adapter;

import a1.a.a.d;
import a1.a.a.e;
import a1.a.a.g;
import a1.a.a.h;
import a1.a.a.j;
import a1.a.a.k;
import a1.a.a.l;
import a1.a.a.n;
import a1.a.a.q;
import a1.a.a.t.p;
import a1.a.a.t.r;
import a1.a.a.u.a.f;
import a1.a.a.u.a.i;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.analyzer.layer.results.LayerResultEntry;
import app.analyzer.layer.results.LayerResultsPlugin;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wellatec.myoperations.R;

import e1.b.c.m;
import e1.b.d.s;
import e1.b.e.c;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class LayerResultsAdapter extends ArrayAdapter<LayerResultEntry> {

    /**
     * Built once in the constructor and shared by every getView call; getView casts it to g, so it
     * must hold a g instance.
     */
    public e markdownRenderer;

    public LayerResultsAdapter(Context context, List<LayerResultEntry> entries) {
        super(context, R.layout.list_item_layer_results, entries);

        i.a builder = i.a(context);
        builder.b = 5;
        builder.a = 0;
        final i configuration = new i(builder);

        // Create a List of Plugins
        final List<h> plugins = new ArrayList<>(3);
        TextView.BufferType buffer = TextView.BufferType.SPANNABLE;
        plugins.add(new p());

        // boldConfiguration comes from an untouched builder, whereas configuration above had its b
        // and a fields set first, so the two f plugins differ only by those settings.
        i.a boldBuilder = i.a(context);
        final i boldConfiguration = new i(boldBuilder);

        plugins.add(new f(boldConfiguration));

        plugins.add(new f(configuration));

        plugins.add(new LayerResultsPlugin(this, context));

        if (plugins.isEmpty()) {
            throw new IllegalStateException("No plugins were added to this builder. Use #usePlugin method to add them");
        }

        // Cria o Registro
        a1.a.a.p registry = new a1.a.a.p(plugins);
        // registry.c holds a plugin only while its c(registry) call runs, so the check above
        // throws if that plugin comes up again before the call returns.
        for (h plugin : plugins) {
            if (!registry.b.contains(plugin)) {
                if (registry.c.contains(plugin)) {
                    throw new IllegalStateException("Cyclic dependency chain found: " + registry.c);
                }

                registry.c.add(plugin);
                plugin.c(registry);
                registry.c.remove(plugin);

                // A plugin is appended only if its own c(registry) call did not already add it.
                // Example: two p-typed plugins A then B end up as [B, A], ahead of all others.
                if (!registry.b.contains(plugin)) {
                    // Plugins of type p are inserted first
                    if (p.class.isAssignableFrom(plugin.getClass()))
                        registry.b.add(0, plugin);
                    else
                        registry.b.add(plugin);
                }
            }
        }

        // Every later loop over plugins uses this registry order, not the order in which they were
        // added.
        final List<h> parsingPlugins = registry.b;

        final c.b_2 renderingConfiguration = new c.b_2();

        // config rendering
        final float density = context.getResources().getDisplayMetrics().density;

        final r.a themeBuilder = new r.a();

        // Density-independent sizes are rounded by adding 0.5 before truncation: at density 2.0
        // they give 16, 48, 8 and 2 pixels, and at 1.5 they give 12, 36, 6 and 2.
        int paddingPx = (int) (density * 8 + .5f);
        int iconMarginPx = (int) (density * 24 + .5f);
        int blockQuoteIndentPx = (int) (density * 4 + .5f);
        int ruleWidthPx = (int) (density * 1 + .5f);
        int ruleHeightPx = blockQuoteIndentPx;

        // These are set before the plugin loop, so any value a plugin writes in g(themeBuilder)
        // takes precedence.
        themeBuilder.e = paddingPx;
        themeBuilder.b = iconMarginPx;
        themeBuilder.c = blockQuoteIndentPx;
        themeBuilder.d = ruleWidthPx;
        themeBuilder.f = ruleWidthPx;
        themeBuilder.g = ruleHeightPx;

        a1.a.a.f.b_2 renderingBuilder = new a1.a.a.f.b_2();

        n.a nodeFactoryBuilder = new n.a();

        j.a propsBuilder = new j.a();

        // Let every plugin contribute to each builder
        for (h plugin : parsingPlugins) {
            // Each plugin gets all five builders in registry order, and nothing is built until the
            // loop ends, so a later plugin sees what earlier ones wrote.
            plugin.d(renderingConfiguration);

            plugin.g(themeBuilder);

            plugin.f(renderingBuilder);

            plugin.h(nodeFactoryBuilder);

            plugin.a(propsBuilder);
        }

        // Finaliza/Constrói os componentes de configuração e a saída
        final r theme = new r(themeBuilder);

        Map subMapBackup = propsBuilder.a;
        // The wrapper is a read-only view, so it still reflects later changes made directly to
        // propsBuilder.a.
        Map subMap = Collections.unmodifiableMap(subMapBackup);

        final j propertiesConfig = new j(subMap);

        // Assigned after the plugin loop, so these two slots always hold this theme and these
        // properties, whatever plugins put there.
        renderingBuilder.a = theme;
        renderingBuilder.g = propertiesConfig;

        // Each of these five slots keeps a value a plugin supplied and gets a default only if it
        // is still null.
        if (renderingBuilder.b == null) {
            renderingBuilder.b = new a1.a.a.v.a();
        }
        if (renderingBuilder.c == null) {
            renderingBuilder.c = new a1.a.a.w.a();
        }
        if (renderingBuilder.d == null) {
            renderingBuilder.d = new d();
        }
        if (renderingBuilder.e == null) {
            renderingBuilder.e = new a1.a.a.v.e.a.b_2(null);
        }
        if (renderingBuilder.f == null) {
            renderingBuilder.f = new a1.a.a.v.d();
        }

        a1.a.a.f renderingSettings = new a1.a.a.f(renderingBuilder, null);

        l nodeProcessorFactory = new l(nodeFactoryBuilder, renderingSettings);

        c configuration2 = new c(renderingConfiguration, null);

        // Read-only for callers, but still a view over registry.b.
        List<h> unmodifiableParsingPlugins = Collections.unmodifiableList(parsingPlugins);

        markdownRenderer = new g(
                buffer,
                null,
                configuration2,
                nodeProcessorFactory,
                renderingSettings,
                unmodifiableParsingPlugins,
                true
        );
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View rowView;
        final ViewHolder viewHolder;
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A row is inflated only when there is none to recycle; the holder is kept as the row's
        // tag so a recycled row gets its views back without binding again.
        if (convertView == null) {
            rowView = inflater.inflate(R.layout.list_item_layer_results, null);
            viewHolder = new ViewHolder(rowView);
            rowView.setTag(viewHolder);
        } else {
            rowView = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // result.image may be null; the end margin then drops from 50 to 0 pixels and
        // setImageBitmap(null) empties the image.
        LayerResultEntry result = getItem(position);

        ((ViewGroup.MarginLayoutParams) viewHolder.entryImage.getLayoutParams()).setMarginEnd(result.image == null ? 0 : 50);

        viewHolder.entryImage.setImageBitmap(result.image);

        // isNotEmpty is false for both null and the empty string, so both take the else branch.
        if (StringUtils.isNotEmpty(result.value)) {
            String source = result.value;
            g renderer = (g) markdownRenderer;

            // Let each plugin preprocess the raw text
            Iterator<h> pluginIterator = renderer.c.iterator();
            String markdown = source;
            // Each plugin's b() receives the previous plugin's output, so the parser sees the
            // result of the whole chain.
            while (pluginIterator.hasNext()) {
                markdown = pluginIterator.next().b(markdown);
            }

            c configuration = renderer.a;
            Objects.requireNonNull(configuration);
            // Throws here if a plugin's b() returned null.
            Objects.requireNonNull(markdown, "input must not be null");
            e1.b.c.h lineParser = new e1.b.c.h(configuration.a, configuration.c, configuration.b);

            // Feed the text line by line; "\r\n" counts as a single line break
            int lineStart = 0;
            // Each pass scans from lineStart to the next '\n' or '\r', and lineEnd becomes -1 when
            // none is left. Example with "a\r\nb": the first pass feeds "a" and moves lineStart to
            // 3; the second feeds "b" and renders.
            while (true) {
                int length = markdown.length();
                int lineEnd = lineStart;
                while (true) {
                    if (lineEnd >= length) {
                        lineEnd = -1;
                        break;
                    }
                    char ch = markdown.charAt(lineEnd);
                    if (ch == '\n' || ch == '\r') {
                        break;
                    }
                    lineEnd++;
                }
                if (lineEnd == -1) {
                    // A trailing line break leaves lineStart equal to the length, so no empty last
                    // line is fed. Example: with "a\n" only "a" is fed, and lineStart 2 fails both
                    // conditions.
                    if (markdown.length() > 0 && (lineStart == 0 || lineStart < markdown.length())) {
                        lineParser.i(markdown.substring(lineStart));
                    }
                    lineParser.f(lineParser.n);
                    m parseContext = new m(lineParser.k, lineParser.m);
                    Objects.requireNonNull((e1.b.e.d) lineParser.j);
                    e1.b.c.n contentParser = new e1.b.c.n(parseContext);
                    for (e1.b.e.f.c blockProcessor : lineParser.o) {
                        blockProcessor.a(contentParser);
                    }
                    // Each post-processor in configuration.d receives the previous one's tree, and
                    // the plugins' e(root) calls then see the final tree.
                    s root = lineParser.l.a;
                    for (e1.b.e.e postProcessor : configuration.d) {
                        root = postProcessor.a(root);
                    }
                    for (h plugin : renderer.c) {
                        plugin.e(root);
                    }

                    // Render the parsed tree into styled text
                    l nodeProcessorFactory = (l) renderer.b;
                    k.b_2 factoryBuilder = nodeProcessorFactory.a;
                    a1.a.a.f renderingSettings = nodeProcessorFactory.b;
                    // Fresh render state and output objects are made on each call, so nothing
                    // carries over between rows.
                    q renderState = new q();
                    n.a nodeFactoryBuilder = (n.a) factoryBuilder;
                    Objects.requireNonNull(nodeFactoryBuilder);
                    a1.a.a.b_2 blockHandler = new a1.a.a.b_2();
                    n visitor = new n(renderingSettings, renderState, new a1.a.a.s(),
                            Collections.unmodifiableMap(nodeFactoryBuilder.a), blockHandler);
                    root.a(visitor);
                    // Runs after root.a(visitor), so the plugins see the visitor's finished
                    // output.
                    for (h plugin : renderer.c) {
                        plugin.i(root, visitor);
                    }
                    a1.a.a.s output = visitor.c;
                    Objects.requireNonNull(output);
                    // Each span from output.f is applied with a as the span object, b and c as
                    // start and end, and d as flags.
                    SpannableStringBuilder spanned = new a1.a.a.s.b_2(output.e);
                    for (a1.a.a.s.a span : output.f) {
                        spanned.setSpan(span.a, span.b, span.c, span.d);
                    }

                    // Fall back to the raw text if rendering produced nothing
                    SpannableStringBuilder rendererResult = TextUtils.isEmpty(spanned) && renderer.d && !TextUtils.isEmpty(source)
                            ? new SpannableStringBuilder(source) : spanned;

                    // The raw source is shown only when rendering produced empty text and
                    // renderer.d is true; otherwise the styled result is shown.
                    viewHolder.entryValue.setVisibility(View.VISIBLE);
                    viewHolder.entryValue.setText(rendererResult);
                    // Lets clickable spans in the text respond to touches.
                    viewHolder.entryValue.setMovementMethod(LinkMovementMethod.getInstance());
                    // This break is the only exit from the outer loop.
                    break;
                }
                lineParser.i(markdown.substring(lineStart, lineEnd));
                lineStart = lineEnd + 1;
                // The lineStart bound keeps charAt in range when '\r' is the last character; a
                // lone '\r' or '\n' advances by one.
                if (lineStart < markdown.length() && markdown.charAt(lineEnd) == '\r' && markdown.charAt(lineStart) == '\n') {
                    lineStart = lineEnd + 2;
                }
            }

        } else {
            // Rows are recycled, so clearing the text stops a previous entry's value from
            // lingering.
            viewHolder.entryValue.setVisibility(View.GONE);
            viewHolder.entryValue.setText(null);
        }

        viewHolder.entryKey.setText(result.key);

        return rowView;
    }

    /**
     * Viewholder that store references to the view properties of the single layer result entry
     */
    public class ViewHolder {
        @BindView(R.id.entry_image)
        public ImageView entryImage;

        @BindView(R.id.entry_value)
        public TextView entryValue;

        @BindView(R.id.entry_key)
        public TextView entryKey;

        /**
         * ButterKnife.bind sets the three fields above from rootView, and getView reads them right
         * after constructing the holder.
         */
        public ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }
}
