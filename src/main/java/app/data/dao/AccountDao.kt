package app.data.dao

import kotlinx.coroutines.flow.Flow as x0_2
import app.model.DisplayEntity as Account

/**
 * Contract for per-org account persistence.
 *
 */
abstract class AccountDao {

    /**
     * Observes all accounts for the given organization.
     */
    abstract fun observeAccounts(orgId: String): x0_2<List<Account?>?>?

    abstract fun observeAccount(orgId: String, id: String): x0_2<Account?>?

    abstract fun observeBalance(orgId: String): x0_2<Double?>?

    abstract suspend fun syncAccounts(orgId: String, remote: List<String>)

    /**
     * Returns the ids of the org's stored accounts.
     */
    abstract suspend fun fetchAccount(id: String): List<String>

    /**
     * Both the list and each account in it may be null.
     */
    abstract suspend fun pushAccounts(accounts: ArrayList<Account?>?)
}
