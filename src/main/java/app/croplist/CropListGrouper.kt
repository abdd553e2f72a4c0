/*
 * Splits crops into two list sections. A crop with a category goes under organization crops, and
 * every other crop goes under all crops. Section keys are the string resource ids themselves,
 * turned into titles through the application context.
 */
package app.croplist

import android.content.Context
import app.dispatch4.IntIndexComparator as MachineSummary
import app.lazylist.LayoutUtils
import app.model.CropTypeData
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.utility.AbstractDecoder

class CropListGrouper(context: MyOperationApplication) : AbstractDecoder<Any?>() {
    private val appContext: Context = context

    override fun getEnumIndex(o: Any?): Int {
        val cropItem = o as CropTypeData
        return if (cropItem.category != null) R.string.IWP_ORGANIZATION_CROPS else R.string.IWP_ALL_CROPS
    }

    override fun getElementNameAt(i: Int): String = appContext.getString(i)

    /**
     * Wraps both section ids, organization first, in an IntIndexComparator.
     */
    override fun getImageLoader(): MachineSummary =
        MachineSummary(
            LayoutUtils.listOfElements(
                *arrayOf<Int>(
                    R.string.IWP_ORGANIZATION_CROPS,
                    R.string.IWP_ALL_CROPS
                )
            )
        )

    override fun convertValue(o: Any?): Any = CropTypeData()

    override fun isValueAcceptable(o: Any?): Boolean = o as CropTypeData == null
}
