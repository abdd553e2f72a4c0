/*
 * Works as a stateless androidx Function whose kind selects one of three mappings: a non-empty
 * string test, a list passed through unchanged, or a guidance string resource picked by whether a
 * list has items.
 */
package app.operations;

import com.wellatec.myoperations.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

// Stateless mapping functions; kind selects which one runs.
public final class ValueMapper implements androidx.arch.core.util.Function {
	public final int kind;

	@Override
	public final Object apply(Object obj) {
		int kind = this.kind;
		boolean valid = true;
		switch (kind) {
			case 0:
				String text = (String) obj;
				Intrinsics.checkNotNullExpressionValue(text, "it");
				// For example, "" maps to false and "a" to true; a null input throws.
				return text.length() <= 0 ? false : valid;
			case 1:
				return (List) obj;
			default:
				List list = (List) obj;
				Intrinsics.checkNotNullExpressionValue(list, "it");
				return !((Collection) list).isEmpty() ? R.string.IWP_GUIDANCE_INSTRUCTIONS : R.string.SETUP_BUILDER_GUIDANCE_TRACKS_EMPTY_MESSAGE;
		}
	}

	public ValueMapper(int kind)
	{
		this.kind = kind;
	}
}
