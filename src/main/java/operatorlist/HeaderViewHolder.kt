/*
 * Holds the inflated header row view for the operator list.
 */
package operatorlist

import android.view.View
import app.dispatch4.SubgroupViewHolder

class HeaderViewHolder(view: View): SubgroupViewHolder(view)
