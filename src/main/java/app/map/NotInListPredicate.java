/*
 * Tests whether a string id is absent from a fixed list; LocationObserver uses it to pick map keys
 * whose machine has gone.
 */
package app.map;

import java.util.List;
import java.util.function.Predicate;

public final class NotInListPredicate implements Predicate {
    public final List items;

    public NotInListPredicate(List list) {
        this.items = list;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        String id = (String) obj;
        int defaultIndex = MapTabFragment.defaultIndex;
        // contains matches by equals, so an id must equal a list entry exactly to be kept out.
        return !this.items.contains(id);
    }
}
