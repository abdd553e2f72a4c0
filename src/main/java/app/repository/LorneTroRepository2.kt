package app.repository

import com.wellatec.myoperations.MyOperationApplication

/**
 * Only exposes three DAOs from the application database.
 */
class LorneTroRepository2(application: MyOperationApplication) {
    val lorneTroDao = application.database.lorneTroDao()
    val chemicalDao = application.database.chemicalDao()
    val varietyDao = application.database.varietyDao()
}
