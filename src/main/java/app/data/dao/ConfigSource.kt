/*
 * Declares access to configurable entities: reading the settings, applying a list of them, and
 * loading or reloading them as LiveData.
 */
package app.data.dao

import app.model.VariableRepresentationEntity
import app.model.VariableRepresentationEntity as ConfigEntity
import androidx.lifecycle.LiveData as AsyncResult

/**
 * DAO interface for configurable.
 *
 */
interface ConfigSource {
    fun getSettings(): VariableRepresentationEntity?
    fun applyConfig(configurables: ArrayList<ConfigEntity?>?)
    fun loadConfig(): AsyncResult<*>?
    fun reloadConfig(): AsyncResult<*>?
}
