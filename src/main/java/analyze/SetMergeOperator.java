/*
 * Reducer that adds the second set into the first and returns that same, mutated first set.
 */
package analyze;

import java.util.Set;
import java.util.function.BinaryOperator;

public final class SetMergeOperator implements BinaryOperator {
	public SetMergeOperator() {}

	@Override
	public final Object apply(Object acc, Object item) {
		Set<String> acc1 = (Set) acc;

		acc1.addAll((Set) item);

		return acc1;
	}
}
