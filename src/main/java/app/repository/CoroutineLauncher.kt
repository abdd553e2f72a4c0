package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.data.dao.OrderDao
import app.model.VarietyEntity
import kotlinx.coroutines.Dispatchers

/** Runs a single insert off the main thread and reports whether it succeeded. */
object CoroutineLauncher {
    fun insertSingle(dao: OrderDao, variety: VarietyEntity): LiveData<Boolean> = liveData(Dispatchers.IO) {
        emit(runCatching { dao.saveOrder(variety) }.isSuccess)
    }
}
