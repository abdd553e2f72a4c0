/*
 * Turns a selected org into a LiveData that loads the org's boundary extent on the io dispatcher
 * and emits it once; a null org, a null id or a missing extent yields a LiveData that never emits.
 */
package fieldlist

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.wellatec.myoperations.data.local.entity.OrgEntity
import com.wellatec.myoperations.data.pojo.Extent
import com.wellatec.myoperations.utility.DispatcherSource
import app.repository.BoundaryRepository

class OrgExtentMapper(private val dispatcherProvider: DispatcherSource, private val boundaryRepository: BoundaryRepository) : Function<OrgEntity?, LiveData<Extent>> {
    override fun apply(org: OrgEntity?): LiveData<Extent> {
        return liveData(dispatcherProvider.io) {
            org?.id?.let { orgId ->
                boundaryRepository.boundaryDao.fetchBoundaryExtent(orgId)?.let { emit(it) }
            }
        }
    }
}
