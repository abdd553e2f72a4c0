package calendar

import org.joda.time.DateTime

/**
 * Combines an org id and a date into a pair, org id first.
 */
class OrgDatePairFunction {
    suspend operator fun invoke(orgId: String, date: DateTime): Pair<String, DateTime> {
        return Pair(orgId, date)
    }
}
