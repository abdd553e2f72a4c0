/*
 * A function object that returns a FieldListObject's fieldOpsBySeason map, for use wherever a
 * plain function is expected.
 */
package fieldlist

import com.wellatec.myoperations.data.pojo.FieldListObject
import com.wellatec.myoperations.data.pojo.FieldOperationLiteForFiltering as FieldOpIndices

object FieldOpsBySeason : (FieldListObject) -> Map<String, List<FieldOpIndices>> {
        override fun invoke(receiver: FieldListObject): Map<String, List<FieldOpIndices>> = receiver.fieldOpsBySeason
    }
