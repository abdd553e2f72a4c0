/*
 * Builds raw SQLite text for the analysis queries by appending clauses to a caller's
 * StringBuilder. baseQuery holds only a SELECT list, so FROM and joins must follow it before any
 * WHERE text. appendWhereClause writes the WHERE keyword, so it must run before
 * appendAnalysisFilters and appendUserFilters, which only add AND terms. appendSubSelect reuses
 * those three helpers on a separate builder to emit a correlated SUM column under the sae and foe
 * aliases. Fixed values go in through DatabaseUtils.sqlEscapeString, while appendUserFilters
 * writes ? placeholders and pushes their values into the args list in the same order.
 */
package app.data.dao

import android.database.DatabaseUtils
import app.chart.model.AnalysisEntry
import androidx.sqlite.db.SupportSQLiteQuery as ItemQuery
import com.wellatec.myoperations.generic_list.filter.Filter
import com.wellatec.myoperations.utility.AppLogger
import org.apache.commons.lang3.BooleanUtils
import org.apache.commons.lang3.StringUtils
import org.joda.time.DateTime
import androidx.lifecycle.LiveData as AsyncResult
import java.text.DateFormat
import java.text.ParseException
import java.util.Date

abstract class AnalysisQueryBuilder {
    /**
     * Starts with a newline and ends with no comma and no FROM, so the next appended text must
     * begin with a comma, as appendSubSelect's text does, or with the FROM clause.
     */
    val baseQuery: String = "\n" +
            "        SELECT FieldOperationEntity.fieldId, FieldOperationEntity.id, FieldOperationEntity.cropSeason, FieldOperationEntity.cropName,\n" +
            "        SummaryAnalysisEntity.'analysis-type', SummaryAnalysisEntity.summaryProductName, SummaryAnalysisEntity.passName,\n" +
            "        FieldEntity.*,\n" +
            "        BoundaryEntity.*"

    abstract fun listAnalysisRows(sql: String): ArrayList<*>
    abstract fun observeAnalysisRows(sql: String?): AsyncResult<*>
    abstract fun observeAnalysisQuery(query: ItemQuery?): AsyncResult<*>
    abstract fun observeAnalysisFiltered(
        orgId: String?,
        cropSeason: String?,
        cropUid: String?,
        filter: String?
    ): AsyncResult<*>

    companion object {
        @JvmStatic
        fun appendWhereClause(
            sb: StringBuilder,
            orgId: String?,
            cropUid: String?,
            cropSeason: String?,
            filter: String?,
            filterSql: String,
            boolVal: Boolean
        ) {
            // orgId, cropSeason and filter go through toString(), so a null becomes the quoted
            // text 'null' rather than being left out; sqlEscapeString wraps each value in single
            // quotes and doubles any quote inside it.
            sb.append("WHERE ").append("FieldOperationEntity.orgId = ")
                .append(DatabaseUtils.sqlEscapeString(orgId.toString()))
                .append(" ")
            // The crop clause is the only optional one: it is skipped for null and for the exact
            // lowercase string "null", while "NULL" is still added.
            if (cropUid != null && !cropUid.equals("null", ignoreCase = false)) {
                sb.append("AND ").append("FieldOperationEntity.cropName = ")
                    .append(DatabaseUtils.sqlEscapeString(cropUid))
                    .append(" ")
            }
            // Example: orgId o1, cropUid null, cropSeason S1 and filter seeding give WHERE
            // FieldOperationEntity.orgId = 'o1' AND FieldOperationEntity.cropSeason = 'S1' AND
            // FieldOperationEntity.type = 'seeding', with no trailing space, so each later clause
            // starts with its own space.
            sb.append("AND ").append("FieldOperationEntity.cropSeason = ")
                .append(DatabaseUtils.sqlEscapeString(cropSeason.toString()))
                .append(" ")
                .append("AND ").append("FieldOperationEntity.type = ")
                .append(DatabaseUtils.sqlEscapeString(filter.toString()))
            // Hidden records are excluded only when all three conditions hold: boolVal is false,
            // filter is exactly seeding, and filterSql is the summary product name path; any other
            // combination keeps hideRecord rows.
            if ((!boolVal && filter == "seeding") && filterSql == "SummaryAnalysisEntity.summaryProductName") {
                sb.append(" AND ").append("SummaryAnalysisEntity.hideRecord").append(" <> '1'")
            }
        }

        @JvmStatic
        fun appendAnalysisFilters(
            sb: StringBuilder,
            list: List<AnalysisEntry>,
            dfDate: DateFormat,
            filter: String?
        ) {
            // Each entry's name picks a branch and its category is the compared value; every term
            // starts with AND, so sb must already hold a WHERE, and an empty list adds nothing.
            for (filterModel in list) {
                val fieldName = filterModel.name
                val value = filterModel.category
                if (fieldName == "SummaryAnalysisEntity.lastOperationDate") {
                    try {
                        // The category text is parsed with the caller's DateFormat, so the text
                        // has to follow that formatter's pattern.
                        val date: Date = dfDate.parse(value)
                        val startDate = DateTime(date)
                        // Matches one whole day as a half-open range in epoch millis, from the
                        // start inclusive to the next day exclusive; DateTime.plusDays moves one
                        // calendar day in the default zone, so a day that crosses a clock change
                        // spans 23 or 25 hours.
                        sb.append(" AND ").append(fieldName).append(" >= ")
                            .append(startDate.toInstant().millis).append(" AND ")
                            .append(fieldName).append(" < ")
                            .append(
                                startDate.plusDays(1).toInstant().millis
                            )
                    } catch (e: ParseException) {
                        // An unparsable date is logged and its entry is skipped, so that entry
                        // adds no condition and the query is wider rather than failing.
                        AppLogger.logErrorDetailed(
                            AnalysisQueryBuilder::class.java.simpleName,
                            "failed to build analyze filter",
                            e,
                            true
                        )
                    }
                } else if (fieldName == "SummaryAnalysisEntity.passName") {
                    // A pass filter can narrow further by exact operation date and by operation id
                    // when the entry carries updatedAt or note.
                    sb.append(" AND ").append(fieldName).append(" = ")
                        .append(DatabaseUtils.sqlEscapeString(value))
                    if (filterModel.updatedAt != null) {
                        // updatedAt is matched by exact millis equality, not as a day range as in
                        // the lastOperationDate branch.
                        sb.append(" AND ").append("SummaryAnalysisEntity.lastOperationDate")
                            .append(" = ").append(filterModel.updatedAt!!.toInstant().millis)
                    }
                    if (filterModel.note != null) {
                        sb.append(" AND ").append("SummaryAnalysisEntity.fieldOperationId")
                            .append(" = ").append(DatabaseUtils.sqlEscapeString(filterModel.note.toString()))
                    }
                } else if (filter == "seeding" && fieldName == "SummaryAnalysisEntity.summaryProductName") {
                    // For seeding, a product matches either on exact summary name or on any
                    // composite name that contains it; the parentheses keep the OR inside this one
                    // AND term.
                    sb.append(" AND (").append(fieldName).append(" = ")
                        .append(DatabaseUtils.sqlEscapeString(value))
                        .append(" OR ").append("SummaryAnalysisEntity.compositeProductName")
                        .append(" LIKE '%").append(
                            DatabaseUtils.sqlEscapeString(value).replace("'", "")
                        )
                        .append("%') ")
                } else {
                    // Any other name is used as given as the column text and compared for equality
                    // with the escaped category.
                    sb.append(" AND ").append(fieldName).append(" = ")
                        .append(DatabaseUtils.sqlEscapeString(value))
                }
            }
        }

        @JvmStatic
        fun appendSubSelect(
            column: String?,
            sb: StringBuilder,
            list: ArrayList<String>?,
            orgId: String,
            cropUid: String?,
            cropSeason: String,
            operationType: String,
            filters: List<AnalysisEntry>,
            userFilters: Set<Filter>,
            selectedGroupByPath: String,
            dateFormatter: DateFormat,
            boolVal: Boolean
        ) {
            // Appends one extra output column: a scalar subquery that sums column over an inner
            // select, aliased distinct plus the capitalized column name, so area gives
            // distinctArea.
            sb.append(", (SELECT SUM(tmp) FROM (SELECT ")
            // totalMaterialValue is written with an implicit alias and other columns with as tmp;
            // either way the inner value is named tmp for the outer SUM.
            if (column == "totalMaterialValue") {
                sb.append(" sae.totalMaterialValue tmp ")
            } else {
                sb.append(" sae.").append(column).append(" as tmp ")
            }
            // The inner tables use the aliases sae and foe, which keeps them apart from the
            // unaliased FieldOperationEntity and SummaryAnalysisEntity names that the correlation
            // terms below refer to in the enclosing query.
            sb.append("FROM SummaryAnalysisEntity as sae ")
                .append("INNER JOIN FieldOperationEntity AS foe ON sae.fieldOperationId = foe.`id` ")
                .append("LEFT OUTER JOIN FieldEntity ON foe.fieldId = FieldEntity.serverId ")
                .append("LEFT OUTER JOIN BoundaryEntity ON FieldEntity.serverId = BoundaryEntity.`boundary-fieldId` AND BoundaryEntity.isActive = 1 ")
            // The WHERE text is built in its own builder so that its table names can be rewritten
            // to the aliases before it is added to sb.
            val subSelectBuilder = StringBuilder()
            appendWhereClause(
                subSelectBuilder,
                orgId,
                cropUid,
                cropSeason,
                operationType,
                selectedGroupByPath,
                boolVal
            )
            // Same order as for a main query: WHERE first, then analysis filters, then user
            // filters. Their ? placeholders land where this subquery sits in sb, so list must
            // receive those values at that point in the overall argument order.
            appendAnalysisFilters(subSelectBuilder, filters, dateFormatter, operationType)
            appendUserFilters(subSelectBuilder, list, userFilters)
            var subStatementString = subSelectBuilder.toString()
            // Plain text replacement of every occurrence, including column paths that came from
            // filters; for example, SummaryAnalysisEntity.passName becomes sae.passName.
            subStatementString =
                subStatementString.replace("FieldOperationEntity", "foe")
            subStatementString = subStatementString.replace(
                "SummaryAnalysisEntity",
                "sae"
            )
            sb.append(subStatementString)
            // Unless boolVal is true, the subquery is tied to the outer row through the group-by
            // path, with the operation id as the default. With boolVal true it sums over every row
            // that passes the filters, so every outer row shows the same total.
            if (BooleanUtils.isNotTrue(boolVal)) {
                when (selectedGroupByPath) {
                    "SummaryAnalysisEntity.summaryProductName" -> {
                        sb.append(" AND sae.summaryProductName = SummaryAnalysisEntity.summaryProductName ")
                    }

                    "FieldOperationEntity.fieldId" -> {
                        sb.append(" AND foe.fieldId = FieldOperationEntity.fieldId ")
                    }

                    "SummaryAnalysisEntity.passName" -> {
                        sb.append(" AND sae.passName = SummaryAnalysisEntity.passName ")
                    }

                    else -> {
                        sb.append(" AND foe.id = FieldOperationEntity.id ")
                    }
                }
            }
            // GROUP BY foe.id keeps one inner row per field operation, so an operation repeated by
            // the joins is summed once; SQLite takes tmp from one row of each group.
            sb.append(" GROUP BY foe.id)) AS distinct")
                .append(StringUtils.capitalize(column)).append(" ")
        }

        @JvmStatic
        fun appendUserFilters(
            sb: StringBuilder,
            args: ArrayList<String>?,
            userFilters: Set<Filter>
        ) {
            // Filters that share an analyzeQueryPath are ORed inside one parenthesized group, and
            // the groups are ANDed together, so choices on the same column widen the result and
            // choices on different columns narrow it.
            val filterMap =
                HashMap<String, ArrayList<Filter>>()
            for (f in userFilters) {
                if (!filterMap.containsKey(f.analyzeQueryPath)) {
                    filterMap[f.analyzeQueryPath] = ArrayList()
                }
                filterMap[f.analyzeQueryPath]!!.add(f)
            }
            // HashMap order decides the group order, but the text and args are produced in the
            // same pass, so each ? still lines up with its value.
            for ((key, value) in filterMap) {
                val fSb = StringBuilder(" AND (")
                for (j in value.indices) {
                    if (j > 0) {
                        fSb.append(" OR ")
                    }
                    // A product name takes two placeholders, one for the exact name and one for a
                    // substring match: display text Urea adds the args Urea and %Urea%.
                    if ("SummaryAnalysisEntity.summaryProductName" == key) {
                        fSb.append("(").append(value[j].analyzeQueryPath)
                            .append(" = ? OR SummaryAnalysisEntity.compositeProductName LIKE ?) ")
                        // When args is null the placeholders are still written, but no values are
                        // collected.
                        args?.add(value[j].displayString)
                        args?.add("%" + value[j].displayString + "%")
                    } else {
                        fSb.append(value[j].analyzeQueryPath).append(" = ?")
                        args?.add(value[j].displayString)
                    }
                }
                // Example: passName filters P1 and P2 give AND (SummaryAnalysisEntity.passName = ?
                // OR SummaryAnalysisEntity.passName = ?) with args P1 and P2; an empty set appends
                // nothing.
                sb.append(fSb.append(")").toString())
            }
        }
    }
}
