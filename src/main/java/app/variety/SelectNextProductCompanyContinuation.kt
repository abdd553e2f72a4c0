/*
 * Stamps the chosen product company with the current time before inserting it through the
 * repository DAO, so the stored row carries that time. It then posts the company as a one-shot
 * result.
 */
package app.variety

import app.model.CompanyEntity
import com.wellatec.myoperations.utility.ConsumableValue
import org.joda.time.DateTime

class SelectNextProductCompanyContinuation(
  val productCompany: CompanyEntity,
  val viewModel: VarietyCreationProductCompanyListViewModel,
) {

  fun selectNext() {
    productCompany.setDateTime(DateTime())
    viewModel.productCompanyRepository.productCompanyDao.insertZone(productCompany)
    viewModel.selectedProductCompanyResult.postValue(ConsumableValue(productCompany))
  }
}
