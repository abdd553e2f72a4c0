/*
 * View model for the product company step. selectedProductCompany holds the current pick, and
 * selectedProductCompanyResult receives the confirmed company that
 * SelectNextProductCompanyContinuation posts after saving it. The secondary constructor builds the
 * repository from the application and uses the IO dispatcher.
 */
package app.variety

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.model.CompanyEntity
import app.repository.ProductCompanyRepository
import com.wellatec.myoperations.utility.ConsumableValue
import kotlinx.coroutines.CoroutineDispatcher

class VarietyCreationProductCompanyListViewModel(
  application: Application,
  val productCompanyRepository: ProductCompanyRepository,
  val dispatcherIO: CoroutineDispatcher,
) : AndroidViewModel(application) {
  /** The form MyOperationViewModelFactory builds. */
  constructor(application: com.wellatec.myoperations.MyOperationApplication) : this(application, ProductCompanyRepository(application), kotlinx.coroutines.Dispatchers.IO)

  val selectedProductCompany = MutableLiveData<CompanyEntity>()

  val selectedProductCompanyResult = MutableLiveData<ConsumableValue<CompanyEntity>>()

  /**
   * Shows the selected company's companyName, or null while nothing is selected.
   */
  val selectedProductCompanyText = selectedProductCompany.map { operator -> operator?.companyName }
}
