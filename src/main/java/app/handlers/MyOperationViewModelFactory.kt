package app.handlers

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Creates the app's view models through their one-argument constructor that takes the
 * application (Application or MyOperationApplication), or their no-argument constructor.
 */
class MyOperationViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val constructor = modelClass.constructors.firstOrNull {
            it.parameterTypes.size == 1 && it.parameterTypes[0].isInstance(application)
        } ?: return modelClass.getConstructor().newInstance()
        return constructor.newInstance(application) as T
    }
}
