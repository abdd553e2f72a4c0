/*
 * Writes one season progress into the local cache, then hands it to the repository's save, in that
 * order.
 */
package app.repository

import app.model.SeasonProgressEntity

internal class SaveSeasonProgressCoroutine(
    private val repository: SeasonProgressSaver,
    private val progress: SeasonProgressEntity
    ) {
            fun run() {
                val progressCache = repository.seasonProgressCache
                progressCache.insertRecord(progress)
                repository.save(progress)
            }
}
