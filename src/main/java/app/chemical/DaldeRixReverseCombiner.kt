package app.chemical

import androidx.lifecycle.MediatorLiveData
import app.model.ChemicalEntity
import kotlin.jvm.internal.Ref

class DaldeRixReverseCombiner(
    val listA: Ref.ObjectRef<List<ChemicalEntity>>,
    val liveData: MediatorLiveData<List<ChemicalEntity>>,
    val viewModel: DaldeRixViewModel,
    val listB: Ref.ObjectRef<List<ChemicalEntity>>
) : Function1<Any, Unit> {
    /**
     * Stores a copy of the new list in listA, then emits listB before it. Wired with swapped refs,
     * the order matches DaldeRixCombiner.
     */
    override fun invoke(value: Any) {
        val listA1 = value as List<ChemicalEntity>
        listA.element = listA1.toMutableList()
        liveData.value = listB.element.plus(listA1)
    }
}
