/*
 * Shows labeled entries as list rows, each with an optional icon, a key and a value rendered into
 * styled, link-clickable text. The constructor builds one renderer: it orders four plugins with
 * visit, lets each plugin adjust the shared builders, then freezes the theme, configuration and
 * plugin list into f_2. getView recycles rows through ViewHolder and sends each non-empty value
 * through the plugins' c hooks, a line-by-line parser and a span-building visitor. A null or empty
 * value hides the value view.
 */
package app.ui3;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.h0_2;

import bs.o_2;

import com.wellatec.myoperations.R;

import com.wellatec.myoperations.operations.operationdetails.machine_adjust.AdjustCache;

import com.wellatec.myoperations.utility.GeoUtils;

import ht.l_2;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.oblanex.transfer.z2_2;

import lt.s_2;

import no.d_2;
import no.e_2;
import no.f_2;
import no.g_2;
import no.k_2;
import no.m_2;

import oo.p_2;
import oo.r_2;

import org.apache.commons.lang3.StringUtils;

import ro.i_2;

public final class LayerResultsAdapter extends ArrayAdapter<LabeledEntry> {
    public f_2 renderer;

    public LayerResultsAdapter(Context context, ArrayList<LabeledEntry> listItems) {
        super(context, R.layout.list_item_layer_results, listItems);
        Resources res = context.getResources();
        float density = res.getDisplayMetrics().density;

        i_2.a_2 builder = new i_2.a_2();
        // These two values are set as raw numbers, unlike builder2 below, whose values are scaled
        // by screen density.
        builder.b = 5;
        builder.a = 0;
        final i_2 imgTheme = new i_2(builder);

        final List<g_2> plugins = new ArrayList(3);
        final TextView.BufferType bufferType = TextView.BufferType.SPANNABLE;
        plugins.add(new p_2());
        Resources res2 = context.getResources();
        float density2 = res2.getDisplayMetrics().density;
        i_2.a_2 builder2 = new i_2.a_2();
        // Converts dp to whole pixels with rounding: at density 2.75, 4 * 2.75 + 0.5 = 11.5, which
        // truncates to 11.
        builder2.a = ((int) ((4 * density2) + 0.5f));
        builder2.b = ((int) ((density2 * 1) + 0.5f));
        final i_2 imgTheme2 = new i_2(builder2);
        plugins.add(new ro.a_2(imgTheme2));
        plugins.add(new ro.a_2(imgTheme));
        plugins.add(new ApplyBorderPlugin(context));
        if (plugins.isEmpty()) {
            throw new IllegalStateException("No plugins were added to this builder. Use #usePlugin method to add them");
        }
        // out receives the plugins in their final order, and set tracks the plugin currently
        // inside visit so that re-entry is caught as a cycle. A plugin already in out, compared by
        // equals, is skipped.
        final List<g_2> out = new ArrayList<>(plugins.size());
        final Set<g_2> set = new HashSet<>(3);
        for (final g_2 plugin : plugins) {
                if (!out.contains(plugin)) {
                        visit(plugin, set, out);
                }
            }
        final mt.c_2.a_2 mdBuilder = new mt.c_2.a_2();
        Resources res3 = context.getResources();
        float density3 = res3.getDisplayMetrics().density;
        r_2.a_2 builder3 = new r_2.a_2();
        // The base dimensions go in before any plugin runs, so a plugin's b hook can override
        // them; r_2 is built only after every hook has finished.
        builder3.e = ((int) ((8 * density3) + 0.5f));
        builder3.b = ((int) ((24 * density3) + 0.5f));
        builder3.c = ((int) ((4 * density3) + 0.5f));
        builder3.d = ((int) ((density3 * 1) + 0.5f));
        builder3.f = ((int) ((density3 * 1) + 0.5f));
        builder3.g = ((int) ((4 * density3) + 0.5f));
        final e_2.a_2 configBuilder = new e_2.a_2();
        final m_2.a_2 measureBuilder = new m_2.a_2();
        final no.i_2.a_2 themeBuilder = new no.i_2.a_2();
        // The hooks run in out order, so when two plugins set the same builder field, the later
        // one wins; ApplyBorderPlugin supplies builder3.a here.
        for (final g_2 plugin : out) {
                    plugin.i(mdBuilder);
                    plugin.b(builder3);
                    plugin.g();
                    plugin.h(measureBuilder);
                    plugin.f(themeBuilder);
                }
        final r_2 theme2 = new r_2(builder3);
        Map map = themeBuilder.a;
        map = Collections.unmodifiableMap(map);
        final no.i_2 theme3 = new no.i_2(map);
        configBuilder.a = theme2;
        configBuilder.g = theme3;
        // Each slot that is still null gets a default, and any value already present is kept.
        if (configBuilder.b == null) {
                configBuilder.b = new GeoUtils();
            }
        if (configBuilder.c == null) {
                configBuilder.c = new o_2();
            }
        if (configBuilder.d == null) {
                configBuilder.d = new d_2();
            }
        if (configBuilder.e == null) {
                configBuilder.e = new to.a_2.a_3();
            }
        if (configBuilder.f == null) {
                configBuilder.f = new z2_2();
            }
        final e_2 config2 = new e_2(configBuilder);
        final k_2 storeAdjustments = new k_2(measureBuilder, config2);
        final mt.c_2 mdConverter = new mt.c_2(mdBuilder);
        final List<g_2> out2 = Collections.unmodifiableList(out);

        // The last argument is stored as r.d and enables the raw-text fallback in getView.
        renderer = new f_2(mdConverter, storeAdjustments, out2, true);
    }

    @Override
    public final View getView(int position, View row, ViewGroup parent) {
        View rowView = row;
        ViewHolder viewHolder;
        LayoutInflater inflater = (LayoutInflater) parent
                .getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new row is inflated only when no recycled view is passed in; its holder is kept in the
        // tag so that later reuse skips the findViewById lookups.
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.list_item_layer_results, null);
            viewHolder = new ViewHolder(rowView);
            rowView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) row.getTag();
        }

        LabeledEntry item = getItem(position);

        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) viewHolder.icon.getLayoutParams();
        // The margin is set both ways on every bind because rows are recycled: otherwise a row
        // that had an icon would keep the 50-pixel end margin for an entry without one.
        layoutParams.setMarginEnd(item.drawable == null ? 0 : 50);

        Drawable drawable = item.drawable;
        viewHolder.icon.setImageDrawable(drawable);

        String text = item.value;
        // StringUtils.isNotEmpty is false for both null and "", and either one sends the row to
        // the hidden branch.
        if (StringUtils.isNotEmpty(text)) {
            final f_2 r = renderer;
            final List<g_2> plugins = r.c;
            String processed = text;
            // Each plugin's c receives the previous plugin's output, so the plugin order set in
            // the constructor decides the text the parser sees.
            for (final g_2 plugin : plugins) {
                    processed = plugin.c(processed);
                }
            final CharSequence renderedText;
            final mt.c_2 parser = r.a;
            parser.getClass();
            // A null here can only come from a plugin's c, because text itself was checked to be
            // non-empty.
            if (processed == null) {
                throw new NullPointerException("input must not be null");
            } else {
                    final Object lenientEmphasisPatterns = ht.g_2.p;
                    final ht.g_2 documentParser = new ht.g_2(parser.a, parser.c, parser.b);
                    // Feed the input line by line, accepting \n, \r and \r\n as line breaks
                    int lineStart = 0;
                    // Trace for "a\r\nb": lineEnd stops at 1 and "a" is fed, then lineStart
                    // becomes 2 and the \r\n pair moves it to 3. The scan then reaches the end and
                    // "b" is fed. A trailing break adds no empty last line, because lineStart then
                    // equals the length.
                    while (true) {
                        int length = processed.length();
                        int lineEnd = lineStart;
                        while (true) {
                            if (lineEnd >= length) {
                                lineEnd = -1;
                                break;
                            }
                            char c = processed.charAt(lineEnd);
                            if (c == '\n' || c == '\r') {
                                break;
                            }
                            lineEnd++;
                        }
                        if (lineEnd == -1) {
                            if (processed.length() > 0 && (lineStart == 0 || lineStart < processed.length())) {
                                documentParser.i(processed.substring(lineStart));
                            }
                            break;
                        }
                        documentParser.i(processed.substring(lineStart, lineEnd));
                        lineStart = lineEnd + 1;
                        // The bounds check keeps charAt(lineStart) inside the string when \r is
                        // the last character.
                        if (lineStart < processed.length() && processed.charAt(lineEnd) == '\r'
                                && processed.charAt(lineStart) == '\n') {
                            lineStart = lineEnd + 2;
                        }
                    }
                    documentParser.f(documentParser.n);
                    final LinkedHashMap entries = documentParser.m;
                    final List<ot.a_2> processors = documentParser.k;
                    final h0_2 inlineContext = new h0_2(processors, entries);
                    ((mt.b_2) documentParser.j).getClass();
                    final l_2 inlineParser = new l_2(inlineContext);
                    // Each parser in documentParser.o receives the same inline parser, built from
                    // the m entries and the k processors.
                    final Iterator blockParsers = documentParser.o.iterator();
                    while (blockParsers.hasNext()) {
                        ((nt.c_2) blockParsers.next()).e(inlineParser);
                    }
                    s_2 styler = documentParser.l.a;
                    // styler is replaced by each post-processor's result in list order; with an
                    // empty list it stays documentParser.l.a.
                    for (final mt.d_2 postProcessor : (ArrayList<mt.d_2>) parser.d) {
                        styler = postProcessor.a();
                    }
                    // The plugins' d hooks run before the visit and their a hooks run after it, so
                    // together they bracket span building.
                    for (final g_2 plugin : plugins) {
                            plugin.d();
                        }
                    final k_2 visitorFactory = (k_2) r.b;
                    final e_2 configuration = visitorFactory.b;
                    // The cache, span builder and props are created fresh on every call rather
                    // than shared across rows.
                    final AdjustCache adjustCache = new AdjustCache(1);
                    final m_2.a_2 visitorBuilder = (m_2.a_2) visitorFactory.a;
                    visitorBuilder.getClass();
                    final no.b_2 props = new no.b_2();
                    final no.p_2 spanBuilder = new no.p_2();
                    final Map handlers = Collections.unmodifiableMap(visitorBuilder.a);
                    final m_2 visitor = new m_2(configuration, adjustCache, spanBuilder, handlers, props);
                    styler.a(visitor);
                    for (final g_2 plugin : plugins) {
                            plugin.a();
                        }
                    final no.p_2 result = visitor.c;
                    result.getClass();
                    // The text is copied from result.a, and each queued span is applied with its
                    // start, end and flags, in the deque's front-to-back order.
                    final SpannableStringBuilder markdown = new no.p_2.b_2(result.a);
                    for (final no.p_2.a_2 span : (ArrayDeque<no.p_2.a_2>) result.d) {
                        markdown.setSpan(span.a, span.b, span.c, span.d);
                    }
                    // Falls back to the unstyled original text when rendering yields nothing; r.d
                    // is the true passed at construction.
                    if (TextUtils.isEmpty(markdown) && r.d && !TextUtils.isEmpty(text)) {
                            renderedText = new SpannableStringBuilder(text);
                        } else {
                            renderedText = markdown;
                        }
                }
            viewHolder.valueView.setVisibility(View.VISIBLE);
            viewHolder.valueView.setText(renderedText);
            // Lets clickable spans in the rendered text respond to taps.
            viewHolder.valueView.setMovementMethod(LinkMovementMethod.getInstance());

        } else {
            // Clearing the text as well means no earlier entry's value stays attached to the
            // reused view.
            viewHolder.valueView.setVisibility(View.GONE);
            viewHolder.valueView.setText(null);
        }

        viewHolder.keyView.setText(item.key);

        return rowView;
    }

    /**
     * Calls the plugin's e hook while the plugin is in set, and throws an IllegalStateException
     * listing set if visit reaches that plugin again before it is removed. Afterwards a plugin
     * whose class is p_2 or a subclass goes to index 0, any other plugin is appended, and a plugin
     * already in out is not added twice.
     */
    private void visit(final g_2 plugin,
                       final Set<g_2> set,
                       final List<g_2> out) {
        if (set.contains(plugin)) {
            throw new IllegalStateException("Cyclic dependency chain found: " + set);
        }
        set.add(plugin);
        plugin.e();
        set.remove(plugin);
        if (!out.contains(plugin)) {
                final Class<? extends g_2> type = plugin.getClass();
                final boolean core = p_2.class.isAssignableFrom(type);
                if (core) {
                    out.add(0, plugin);
                } else {
                    out.add(plugin);
                }
            }
    }

    /**
     * Caches the icon, value and key views of one inflated row so that binding avoids repeated
     * lookups.
     */
    public final class ViewHolder {
        public final ImageView icon;
        public final TextView valueView;
        public final TextView keyView;

        public ViewHolder(View row) {
            this.icon = row.findViewById(R.id.entry_image);
            this.valueView = row.findViewById(R.id.entry_value);
            this.keyView = row.findViewById(R.id.entry_key);
        }
    }
}
