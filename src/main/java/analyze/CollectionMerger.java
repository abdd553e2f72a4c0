package analyze;

import java.util.List;
import java.util.Set;
import java.util.function.BinaryOperator;

import org.apache.commons.lang3.stream.Streams;

/**
 * Combines two partial results: sets are merged into the first one,
 * lists are combined by the array collector.
 */
public final class CollectionMerger implements BinaryOperator {

    public final int operation;

    public CollectionMerger(int operation) {
        this.operation = operation;
    }

    @Override
    public Object apply(Object o, Object o2) {
        switch (operation) {
            // Operation 0 adds into the first set and returns it, so that set must be mutable;
            // every other operation value goes to the array collector's list merge.
            case 0: {
                //noinspection unchecked
                Set<String> acc = (Set<String>) o;
                //noinspection unchecked
                Set<String> another = (Set<String>) o2;

                acc.addAll(another);
                return acc;
            }
            default:
                return Streams.ArrayCollector.b((List) o, (List) o2);
        }
    }
}
