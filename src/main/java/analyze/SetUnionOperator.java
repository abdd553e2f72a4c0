/*
 * Joins two sets by adding all of the second into the first, then mutating and returning the
 * first.
 */
package analyze;

import java.util.Set;
import java.util.function.BinaryOperator;

public final class SetUnionOperator implements BinaryOperator {
	public SetUnionOperator() {}

	@Override
	public final Object apply(Object acc, Object item) {
		Set<String> found = (Set) acc;

		found.addAll((Set) item);

		return found;
	}
}
