/*
 * Declares machine storage: many abstract Flow and LiveData observers, nullable single lookups,
 * and writes. Three concrete helpers combine those writes. saveMachines and saveMachine call
 * update before insert with the same data, and applyMachineDoubles walks pairs and forwards each
 * one to updateMachineValue.
 */
package app.data.dao

import app.model.MachineEntity
import com.wellatec.myoperations.data.pojo.MachineWithBreadcrumb
import kotlinx.coroutines.flow.Flow
import kotlin.Pair as n_2
import androidx.lifecycle.LiveData as AsyncResult

abstract class MachineDao {
    abstract fun insertMachines(list: List<MachineEntity>)

    abstract fun observeMachines(filter: String): Flow<*>
    abstract fun observeMachineCode(id: String): Flow<*>
    abstract fun observeMachineType(id: String): Flow<*>
    abstract fun observeMachineByCode(filter: String, sql: String): Flow<*>
    abstract fun observeMachine(filter: String): Flow<*>
    abstract fun observeMachineLatest(id: String): Flow<*>
    abstract fun observeMachineFirst(filter: String): Flow<*>
    abstract fun observeMachineSerial(filter: String): Flow<*>
    abstract fun observeMachineModel(filter: String): Flow<*>
    abstract fun observeMachineBrand(filter: String): Flow<*>
    abstract fun observeMachineYear(id: String): Flow<*>
    abstract fun observeMachineSummary(id: String): Flow<*>

    abstract fun fetchMachines(id: String): ArrayList<*>
    abstract fun fetchMachineWithBreadcrumb(id: String, key: String): MachineWithBreadcrumb?
    abstract fun fetchMachineStatus(filter: String): AsyncResult<*>
    abstract fun fetchMachineType(filter: String): AsyncResult<*>
    abstract fun fetchMachineOwner(id: String): AsyncResult<*>

    abstract fun loadMachineCode(filter: String): AsyncResult<*>
    abstract fun loadMachineWithBreadcrumb(filter: String): MachineWithBreadcrumb?
    abstract fun queryMachines(id: String, rawQuery: List<*>): AsyncResult<*>
    abstract fun listMachines(id: String): ArrayList<*>

    abstract fun findMachine(id: String, sql: String): MachineEntity?
    abstract fun listMachineCodes(id: String): ArrayList<*>

    abstract fun machineNameFor(id: String, sql: String): String?
    abstract fun updateMachines(list: List<MachineEntity>)

    abstract fun updateMachine(entity: MachineEntity)
    abstract fun updateMachineValue(value: Double, s: String)

    open fun saveMachines(list: List<MachineEntity>) {
        // Calls updateMachines and then insertMachines with the same list; what each call does
        // with rows that exist or are new is left to the subclass.
        updateMachines(list)
        insertMachines(list)
    }

    abstract fun deleteMachines(list: List<String>)
    abstract fun insertMachine(entity: MachineEntity)

    abstract fun findMachineName(id: String, sql: String): String?

    open fun saveMachine(entity: MachineEntity) {
        // Same update-then-insert order as saveMachines, for a single entity.
        updateMachine(entity)
        insertMachine(entity)
    }

    // Each entry pairs a machine id with the value to store for it.
    open fun applyMachineDoubles(list: ArrayList<n_2<*, *>>) {
        for (pair in list) {
            // A first element that is not a String, or a second that is null or not a Number,
            // throws a cast exception and stops the loop; the pairs before it have already been
            // applied.
            val id = pair.first as String
            updateMachineValue((pair.second as Number).toDouble(), id)
        }
    }
}
