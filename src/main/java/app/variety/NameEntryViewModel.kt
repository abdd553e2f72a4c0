/*
 * Holds the raw name the user types and derives a LiveData of that text passed through
 * capitalizeOnlyFirstCharacter.
 */
package app.variety

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

class NameEntryViewModel(
  application: Application,
) : AndroidViewModel(application) {

  val nameInput = MutableLiveData<String>()

  val mappedName = nameInput.map { input ->
    input?.capitalizeOnlyFirstCharacter()
  }
}
