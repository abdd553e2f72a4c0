/*
 * Builds the SQL for the analysis summary as raw text, wraps it in a SimpleSQLiteQuery and
 * observes the result through LiveData. The long buildSummaryLiveData appends its pieces in a
 * fixed order: the base select, the chosen aggregate columns with their unit fields, the hidden
 * aggregations, the hasApplicationProductFilter flag, the optional product subselects, the grouped
 * field operation ids, the joins, the where clauses, the app-wide field filter, the archived
 * exclusion and finally the group by. Bind values are added to queryArgs only by the helpers that
 * receive it. SQLite binds positional arguments in order, so those helper calls must keep the
 * order in which their text is appended. The short overload supplies defaults for chart mode.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.sqlite.db.SimpleSQLiteQuery
import app.chart.model.AnalysisEntry
import app.chart.model.AnalysisQuery
import app.chart.model.AverageDepthQuery
import app.data.dao.AnalysisProductSelector
import app.data.dao.AnalysisQueryBuilder
import app.data.dao.FieldOperationReportBuilder
import app.data.dao.FilterPredicate
import app.data.dao.FunctionPredicate
import app.data.dao.SummaryProductSelector
import app.season.SliceSummaryModel
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.generic_list.filter.Filter
import org.apache.commons.lang3.StringUtils
import org.apache.commons.text.WordUtils
import java.text.DateFormat
import java.util.Locale

class SummaryQueryBuilder(myOperationApplication: MyOperationApplication) {
    private val summaryDao: AnalysisQueryBuilder =
        myOperationApplication.database.analysisQueryBuilder()
    private val fieldOperationDao: FieldOperationReportBuilder =
        myOperationApplication.database.fieldOperationReportBuilder()

    fun buildSummaryLiveData(
        orgId: String,
        fieldId: String?, cropSeason: String,
        operationType: String,
        columns: List<AverageDepthQuery>,
        filters: List<AnalysisEntry>,
        userFilters: Set<Filter>,
        selectedGroupByPath: String,
        originalSelectedGroupByPath: String,
        nonDisplayAggregations: List<AnalysisQuery>,
        dateFormatter: DateFormat, isProductAverageChart: Boolean
    ): LiveData<MutableList<SliceSummaryModel?>?> {
        // This list starts empty and is filled only by appendSubSelect and appendUserFilters.
        val queryArgs = ArrayList<String>()
        // build summary query
        val strBuilder = StringBuilder(summaryDao.baseQuery)
        // filter NONE columns
        val filteredProperties = columns.filter {
            // A column is dropped when either its function or its column is the literal "NONE".
            // StringUtils.equals also tolerates nulls here.
            !StringUtils.equals(
                it.function,
                "NONE"
            )
                    && !StringUtils.equals(it.column, "NONE")
        }

        // append selected columns first
        if (filteredProperties.isNotEmpty()) strBuilder.append(", ")
        // For example, function AVG on column yield with no expression produces
        // "AVG(SummaryAnalysisEntity.yield) AS yield", followed by its unit field if one is set.
        for (i in filteredProperties.indices) {
            val property = filteredProperties[i]
            // When an expression is set, it replaces the generated aggregate completely, so the
            // expression has to carry its own alias.
            if (property.expression == null) {
                strBuilder.append(property.function)
                strBuilder.append("(SummaryAnalysisEntity.")
                strBuilder.append(property.column)
                strBuilder.append(") AS ")
                strBuilder.append(property.column)
            } else {
                strBuilder.append(property.expression)
            }
            // add unit in select if it isn't already added
            val unitField: String? = property.unitField
            // The check is a plain substring search over the text built so far. A unit field that
            // already appears anywhere earlier is not selected again.
            if (!StringUtils.equals(unitField, "NONE")
                && !StringUtils.contains(strBuilder.toString(), unitField)
            ) {
                strBuilder.append(", ")
                strBuilder.append(unitField)
            }

            // The last chosen column ends with a space and every other one ends with a comma. The
            // hidden-aggregation loop below depends on that trailing state.
            if (i == filteredProperties.size - 1) {
                strBuilder.append(" ")
            } else {
                strBuilder.append(", ")
            }
        }

        // add non display aggregation properties
        for (i in nonDisplayAggregations.indices) {
            val nonDisplayAggregation = nonDisplayAggregations[i]
            // append comma if last character of builder is not comma.
            val trimmed = strBuilder.toString().trim { it <= ' ' }
            // A separator is added only when the trimmed text does not already end in a comma, so
            // two commas never appear in a row.
            if (trimmed[trimmed.length - 1] != ',') {
                strBuilder.append(", ")
            }
            strBuilder.append(nonDisplayAggregation.function)
            strBuilder.append("(")
            // COUNT always counts distinct values of the field.
            if (nonDisplayAggregation.function == "COUNT") {
                strBuilder.append("DISTINCT ")
            }
            strBuilder.append(nonDisplayAggregation.field)
            strBuilder.append(") as ")
            strBuilder.append(nonDisplayAggregation.column)
            // For enabled aggregations the lowercased, capitalized function name is appended to
            // the alias. For example, COUNT on FieldOperationEntity.id with column ops becomes
            // "COUNT(DISTINCT FieldOperationEntity.id) as opsCount".
            if (nonDisplayAggregation.enabled) {
                strBuilder.append(WordUtils.capitalize(nonDisplayAggregation.function.lowercase(Locale.getDefault())))
            }
            strBuilder.append(" ")
        }

        // The flag column is 1 only for application operations that have a user filter matched by
        // FilterPredicate on SummaryProductSelector, and 0 otherwise.
        strBuilder.append(", ")
        strBuilder.append(
            if (StringUtils.equals(operationType, "application")
                && userFilters.stream().anyMatch(FilterPredicate(SummaryProductSelector(), 0))
            ) "1" else "0"
        )
        strBuilder.append(" hasApplicationProductFilter ")
        // subselect area/material fields based on products
        if (StringUtils.equals(operationType, "application")
            && ((userFilters.stream()
                .anyMatch(FilterPredicate(AnalysisProductSelector(), 0))
                    || (isProductAverageChart &&
                originalSelectedGroupByPath == "SummaryAnalysisEntity.summaryProductName"
            ))
                    )
        ) {
            // Both subselects receive the same arguments, with area first and material second.
            // They are added for application operations with an AnalysisProductSelector filter, or
            // for a product-average chart whose original grouping is summaryProductName.
            AnalysisQueryBuilder.appendSubSelect(
                "areaSliceValue",
                strBuilder,
                queryArgs,
                orgId,
                fieldId, cropSeason, operationType,
                filters,
                userFilters,
                selectedGroupByPath,
                dateFormatter, isProductAverageChart
            )
            AnalysisQueryBuilder.appendSubSelect(
                "totalMaterialValue",
                strBuilder,
                queryArgs,
                orgId,
                fieldId, cropSeason, operationType,
                filters,
                userFilters,
                selectedGroupByPath,
                dateFormatter, isProductAverageChart
            )
        }
        // The ids of every field operation a row groups, which its edits and deletes act on.
        strBuilder.append(", GROUP_CONCAT(DISTINCT FieldOperationEntity.id) AS fieldOperationIds ")
        // The INNER JOIN keeps only summary rows that have a field operation. The boundary join
        // matches only the field's active boundary.
        strBuilder.append("FROM SummaryAnalysisEntity ")
        strBuilder.append("INNER JOIN FieldOperationEntity ON SummaryAnalysisEntity.fieldOperationId = FieldOperationEntity.`id` ")
        strBuilder.append("LEFT OUTER JOIN FieldEntity ON FieldOperationEntity.fieldId = FieldEntity.serverId ")
        strBuilder.append("LEFT OUTER JOIN BoundaryEntity ON " +
                    "FieldEntity.serverId = BoundaryEntity.`boundary-fieldId` AND BoundaryEntity.isActive = 1 ")

        // where clause
        AnalysisQueryBuilder.appendWhereClause(
            strBuilder, orgId,
            fieldId, cropSeason, operationType, selectedGroupByPath, isProductAverageChart
        )
        // Analysis filters and then user filters follow the base where clause. Of these, only the
        // user filters add bind values.
        AnalysisQueryBuilder.appendAnalysisFilters(
            strBuilder,
            filters,
            dateFormatter,
            operationType
        )
        AnalysisQueryBuilder.appendUserFilters(strBuilder, queryArgs, userFilters)

        // When any app-wide fieldIdFilter rows exist, only operations whose fieldId is among their
        // filter keys pass. Otherwise the CASE yields 1 and no operation is excluded.
        strBuilder.append(
            " " +
                    "AND \n" +
                    "            CASE\n" +
                    "            WHEN (SELECT count(1) FROM AppliedFilterEntity\n" +
                    "                  WHERE AppliedFilterEntity.scope = 'appWide'\n" +
                    "                  AND AppliedFilterEntity.type = 'fieldIdFilter')\n" +
                    "                THEN FieldOperationEntity.fieldId IN (\n" +
                    "                      SELECT AppliedFilterEntity.filterKey\n" +
                    "                      FROM AppliedFilterEntity\n" +
                    "                      WHERE AppliedFilterEntity.scope = 'appWide'\n" +
                    "                      AND AppliedFilterEntity.type = 'fieldIdFilter'\n" +
                    "                )\n" +
                    "                ELSE 1\n" +
                    "            END"
        )

        // Archived fields Filter
        strBuilder.append(" AND FieldEntity.isArchived = 0")

        // group by
        strBuilder.append(" GROUP BY ").append(selectedGroupByPath)

        // The DAO result is cast to the summary model list that callers observe.
        return summaryDao.observeAnalysisQuery(
            SimpleSQLiteQuery(
                strBuilder.toString(),
                queryArgs.toTypedArray<String>()
            )
        ) as LiveData<MutableList<SliceSummaryModel?>?>
    }


    /**
     * This overload is for callers that do not use product-average charts.
     */
    fun buildSummaryLiveData(
        orgId: String,
        fieldId: String?,
        cropSeason: String,
        operationType: String,
        columns: List<AverageDepthQuery>,
        filters: List<AnalysisEntry>,
        userFilters: Set<Filter>,
        selectedGroupByPath: String,
        nonDisplayAggregations: List<AnalysisQuery>,
        dateFormatter: DateFormat
    ): LiveData<MutableList<SliceSummaryModel?>?> {
        // It passes the group-by path as both the selected and the original path and disables
        // product-average mode. As a result, only a product filter can add the subselects.
        return buildSummaryLiveData(
            orgId, fieldId, cropSeason, operationType,
            columns, filters, userFilters,
            selectedGroupByPath, selectedGroupByPath,
            nonDisplayAggregations, dateFormatter, false
        )
    }
}
