/*
 * Declares CompanyEntity zone storage; observeZones yields LiveData of a nullable CompanyEntity,
 * and insertZone accepts null.
 */
package app.data.dao

import app.model.CompanyEntity
import androidx.lifecycle.LiveData as AsyncResult

abstract class ZoneDao {
    abstract fun listZones(): ArrayList<*>
    abstract fun observeZones(): AsyncResult<CompanyEntity?>
    abstract fun updateZones(list: ArrayList<*>)
    abstract fun insertZone(entity: CompanyEntity?)
    abstract fun deleteZones(list: List<String>)
}
