/*
 * Small shared helpers that add a FilterItem to a list and build a number-plus-suffix label, such
 * as "(" then 12 then ")" giving "(12)".
 */
package app.chemicalbrand;

import app.filter2.FilterItem;

import java.util.List;

public final class RowUtils {
    public static void addEntry(String e, String item, boolean bl, List<FilterItem> list) {
        list.add(new FilterItem(e,item,bl));
    }

    public static String appendToBuilder(StringBuilder builder, long l, String string) {
        builder.append(l);
        builder.append(string);
        return builder.toString();
    }
}
