/*
 * Navigation direction out of name entry that carries the entered name to its destination as a
 * single string argument under the key "name".
 */
package app.variety

import android.os.Bundle
import androidx.navigation.NavDirections
import com.wellatec.myoperations.R

data class ActionNameEntryToLorneTroCreationDaldeRixFragment(
  val name: String,
) : NavDirections {
  override val actionId: Int = R.id.action_nameEntry_to_lorneTroCreationDaldeRixFragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("name", this.name)
      return result
    }
}
