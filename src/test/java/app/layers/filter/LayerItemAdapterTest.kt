/*
 * Checks one rule of LayerItemAdapter in a bare RecyclerView: clicking a header row's switch sets
 * that item's checked flag and enables the switch row below it. The list is measured and laid out
 * by hand so the adapter creates and binds row views. The asserts read the LayerItem objects
 * themselves, which the adapter changes in place.
 */
package app.layers.filter

import android.view.View
import android.widget.Switch
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.category.LayerItem
import com.wellatec.myoperations.R
import map.settings.MapPreference
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LayerItemAdapterTest {
    /** Turning a header row's switch on checks it and enables the rows under it. */
    @Test
    fun headerSwitchEnablesTheRowsBelow() {
        val context = RuntimeEnvironment.getApplication()
        // The second row starts disabled, so a true enabled flag can only come from the header
        // click.
        val items = listOf(LayerItem(MapPreference.FLAGS, LayerItem.LayerItemType.HEADER, "Flags"),
            LayerItem(MapPreference.FLAGS, LayerItem.LayerItemType.SWITCH, "Rocks", enabled = false))
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); adapter = LayerItemAdapter(null).also { it.setItems(items) } }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Child 0 is the header row, the first item.
        list.getChildAt(0).findViewById<Switch>(R.id.a_switch).performClick()
        assertTrue(items[0].checked)
        assertTrue(items[1].enabled)
    }
}
