/*
 * Declares user storage over TerminalEntity, aliased as UserEntity; the observers return untyped
 * Flows, while the fetches and saveUsers are suspend functions that need a coroutine.
 */
package app.data.dao

import kotlinx.coroutines.flow.Flow
import app.model.TerminalEntity as UserEntity

abstract class UserDao {
    abstract fun observeUser(id: String, key: String): Flow<*>
    abstract fun observeUserName(rawQuery: String): Flow<*>
    abstract fun observeUserEmail(filter: String): Flow<*>
    abstract suspend fun fetchUser(filter: String): List<String>
    abstract suspend fun fetchUsers(
        filter: String,
        list: List<*>
    ): ArrayList<UserEntity>

    abstract suspend fun saveUsers(list: List<UserEntity>)
}
