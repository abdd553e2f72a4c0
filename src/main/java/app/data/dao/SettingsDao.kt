/*
 * Declares storage for CropTypeData settings. It covers single insert, listing, replace-all,
 * lookup by variable name, save returning LiveData, name resolution and deletion by keys.
 */
package app.data.dao

import app.model.CropTypeData
import androidx.lifecycle.LiveData as AsyncResult

/**
 * Data access for [CropTypeData] settings.
 */
abstract class SettingsDao {

    abstract fun insertSetting(setting: CropTypeData)

    abstract fun listAll(): ArrayList<CropTypeData>

    abstract fun replaceAll(settings: ArrayList<CropTypeData>)

    abstract fun fetchAll(): AsyncResult<*>

    abstract fun findSetting(variableName: String): CropTypeData?

    abstract fun saveAll(mSettings: List<CropTypeData>): AsyncResult<*>

    abstract fun resolveName(name: String): String?

    abstract fun deleteKeys(name: List<String>)
}
