/*
 * Predicate whose test depends on kind. Kind 0 matches a SeasonSummary against a fixed
 * FieldSummaryModel. Any other kind runs a wrapped FailablePredicate through Commons Lang's
 * Failable.test, which rethrows checked exceptions unchecked.
 */
package analyze;

import java.util.function.Predicate;

import app.season.FieldSummaryModel;
import app.season.SeasonSummary;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailablePredicate;

public final class MatchPredicate implements Predicate {
	public final int kind;
	public final Object target;

	public MatchPredicate(
			Object target,
			int kind
	) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final boolean test(Object object) {
		switch (this.kind) {
			case 0:
				FieldSummaryModel field = (FieldSummaryModel) this.target;

				SeasonSummary summary = (SeasonSummary) object;

				// All three pairs must match. StringUtils.equals treats two nulls as equal, so a
				// summary and a field that both lack a crop name still match on that pair.
				return StringUtils.equals(summary.cropName, field.getFieldName())
						&& StringUtils.equals(summary.cropSeason, field.getFieldId())
						&& StringUtils.equals(summary.type, field.getFieldOperationEntity().operationType);
			default:
				return Failable.test((FailablePredicate) this.target, object);
		}
	}
}
