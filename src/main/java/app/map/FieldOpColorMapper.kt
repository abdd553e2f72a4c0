package app.map

import com.wellatec.myoperations.MyOperationApplication
import machine.status.WorkType

/**
 * Resolves the transparent fill color of the captured field operation type.
 */
class FieldOpColorMapper(
    private val application: MyOperationApplication,
    private val fieldOpType: WorkType

) : (WorkType) -> Int  {
    override fun invoke(it: WorkType): Int {
       // getColor resolves against the application's context theme.
       return application.getColor(fieldOpType.transparentFillColorRes)
    }
}
