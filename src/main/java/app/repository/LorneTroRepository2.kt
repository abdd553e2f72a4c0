/*
 * Holds three DAOs taken from the application database, each obtained once when the repository is
 * constructed.
 */
package app.repository

import com.wellatec.myoperations.MyOperationApplication

class LorneTroRepository2(application: MyOperationApplication) {
    val lorneTroDao = application.database.workDao()
    val chemicalDao = application.database.summaryDao()
    val varietyDao = application.database.orderDao()
}
