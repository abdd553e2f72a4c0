/*
 * Refreshes an organization's operators from the paged API. On a successful response it inserts
 * the fetched operators and passes the locally listed guids that are absent from the response to
 * updateDocuments. Guids are compared as strings. A failed response changes nothing.
 */
package app.repository

import com.wellatec.api.axiom.generated.v3.Operator

internal suspend fun OperatorRepository.syncOperators(orgId: String) {
    val operatorsResult = operatorApiService.modelApi
        .fetchAllPages(operatorApiService.service.getOperators(orgId), null)
    val operatorList = (operatorsResult.body() as List<Operator>?) ?: listOf()

    if (operatorsResult.isSuccessful) {
        val operators = operatorList.map { OperatorRepository.toOperatorModel(orgId, it) }
        val guids = operatorDao.listDocuments(orgId)
        val ids = operatorList.map(Operator::getGuid)
        val missing = guids.filter { guid -> ids.none { it.toString() == guid } }
        operatorDao.insertDocuments(operators)
        operatorDao.updateDocuments(ArrayList(missing))
    }
}
