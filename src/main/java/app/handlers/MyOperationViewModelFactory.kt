package app.handlers

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.managers.IotManager
import app.repository.FieldOperationRepository

/**
 * Creates the app's view models through their one-argument constructor that takes the
 * application (Application or MyOperationApplication), their (Application, FieldOperationRepository)
 * constructor with the app's field operation repository (IotManager's, as the other view models take it),
 * or their no-argument constructor.
 */
class MyOperationViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        modelClass.constructors.firstOrNull { it.parameterTypes.contentEquals(arrayOf(Application::class.java, FieldOperationRepository::class.java)) }
            ?.let { return it.newInstance(application, IotManager.fieldOperationsRepository) as T }
        val constructor = modelClass.constructors.firstOrNull {
            it.parameterTypes.size == 1 && it.parameterTypes[0].isInstance(application)
        } ?: return modelClass.getConstructor().newInstance()
        return constructor.newInstance(application) as T
    }
}
