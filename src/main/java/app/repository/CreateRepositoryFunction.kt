package app.repository

import com.wellatec.myoperations.MyOperationApplication

/**
 * The initializer LazyValue uses to build the shared MachinesRepository from the application.
 */
object CreateRepositoryFunction : (MyOperationApplication) -> MachinesRepository {
    override fun invoke(application: MyOperationApplication) = MachinesRepository(application)
}
