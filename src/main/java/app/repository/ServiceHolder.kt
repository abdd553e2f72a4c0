/*
 * Builds a WorkPlanTransferApi client from the application's platformRetrofit once per holder,
 * exposed within the module as zoneService.
 */
package app.repository

import api.service.WorkPlanTransferApi
import com.wellatec.myoperations.MyOperationApplication

class ServiceHolder(myOperationApplication: MyOperationApplication) {
    internal val zoneService: WorkPlanTransferApi =
        myOperationApplication.platformRetrofit.create(WorkPlanTransferApi::class.java)

    private val tag = ServiceHolder::class.java.simpleName
}
