/*
 * Reducer whose kind picks the merge. Kind 0 adds the second Set into the first and returns that
 * same set. Any other kind adds two Integers.
 */
package analyze;

import java.util.Set;
import java.util.function.BinaryOperator;

public final class ReduceOperator implements BinaryOperator {
	public final int kind;

	public ReduceOperator(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object apply(Object acc, Object item) {
		switch (this.kind) {
			case 0:
				Set<String> found = (Set) acc;

				found.addAll((Set) item);

				return found;
			default:
				return Integer.sum((Integer) acc, (Integer) item);
		}
	}
}
