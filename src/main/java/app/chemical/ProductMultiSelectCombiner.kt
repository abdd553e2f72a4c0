package app.chemical

import androidx.lifecycle.MediatorLiveData
import app.model.ChemicalEntity
import kotlin.jvm.internal.Ref

class ProductMultiSelectCombiner(
    val listA: Ref.ObjectRef<List<ChemicalEntity>>,
    val liveData: MediatorLiveData<List<ChemicalEntity>>,
    val viewModel: LornetroProductViewModel,
    val listB: Ref.ObjectRef<List<ChemicalEntity>>
) : Function1<Any, Unit> {
    /**
     * Same merge as DaldeRixCombiner, but filterExcludedProducts runs on the concatenation
     * before emitting. listA still keeps the unfiltered copy.
     */
    override fun invoke(value: Any) {
        val listA1 = value as List<ChemicalEntity>
        listA.element = listA1.toMutableList()
        liveData.value =
            viewModel.filterExcludedProducts(listA1.plus(listB.element))
    }
}
