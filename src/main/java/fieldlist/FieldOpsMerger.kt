/*
 * Holds a context and unit labels for building filters, and merges per-season field operations
 * from many fields into one season map.
 */
package fieldlist

import android.content.Context
import app.map.UnitLabels
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.data.pojo.FieldListObject
import com.wellatec.myoperations.data.pojo.FieldOperationLiteForFiltering as FieldOpIndices

class FieldOpsMerger(context: MyOperationApplication, val mapType: UnitLabels) {
    val context: Context = context

    companion object {
        @JvmStatic
        fun mergeFieldOpsBySeason(fieldList: List<FieldListObject>): LinkedHashMap<String, MutableList<FieldOpIndices>> {
            val merged = LinkedHashMap<String, MutableList<FieldOpIndices>>()
            for (fieldOpsBySeason in fieldList.map { it.fieldOpsBySeason }) {
                for ((season, fieldOps) in fieldOpsBySeason) {
                    val seasonOps = merged[season]?.toMutableList() ?: ArrayList()
                    seasonOps.addAll(fieldOps)
                    merged[season] = seasonOps
                }
            }
            return merged
        }
    }
}
