/*
 * Supplies a scroll state that is kept across recreation and a modifier that scrolls content
 * vertically with it; callers remember the state first, then pass it to provideScreenState.
 */
package app.db.steps

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.db.room.EventCallback

class ScreenStateProviders : EventCallback {

  companion object {

    @JvmStatic
    fun provideScreenState(state: ScrollState): Modifier =
        Modifier.verticalScroll(state)

    @Composable
    @JvmStatic
    fun rememberScreenState(): ScrollState =
        rememberSaveable(saver = ScrollState.Saver) {
          ScrollState(initial = 0)
        }
  }
}
