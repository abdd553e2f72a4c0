/*
 * Handles a new server list: keeps a copy in listA and emits it followed by listB's current search
 * results, so [X, Y] and [Z] give [X, Y, Z].
 */
package app.chemical

import androidx.lifecycle.MediatorLiveData
import app.model.ChemicalEntity
import kotlin.jvm.internal.Ref

class DaldeRixCombiner(
    val listA: Ref.ObjectRef<List<ChemicalEntity>>,
    val liveData: MediatorLiveData<List<ChemicalEntity>>,
    val viewModel: DaldeRixViewModel,
    val listB: Ref.ObjectRef<List<ChemicalEntity>>
) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        val listA1 = value as List<ChemicalEntity>
        listA.element = listA1.toMutableList()
        val list2 = listA1.plus(listB.element)
        liveData.value = list2
    }
}
