/*
 * Lists the four product tabs in order, each carrying the string resource id it was given.
 */
package app.permission

import com.wellatec.myoperations.R

enum class ProductTab(val stringResourceId: Int) {
  VARIETIES(R.string.VARIETIES),
  CHEMICALS(R.string.IWP_CHEMICALS),
  FERTILIZERS(R.string.IWP_FERTILIZERS),
  TANK_MIXES(R.string.TANK_MIXES);
}
