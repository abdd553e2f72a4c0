/*
 * Holds the live search query text and a mediator of selected filter values for chemical list view
 * models.
 */
package app.dalderix

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.MediatorLiveData as l0_2
import app.repository.ProductViewModel
import com.wellatec.myoperations.MyOperationApplication

open class DaldeRixViewModelBase(application: MyOperationApplication, chemicalRepository: ProductViewModel) :
    AndroidViewModel(application) {
    val searchQuery = MutableLiveData<String>()
    val filterValues = l0_2<Set<String>>()
}
