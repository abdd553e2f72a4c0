package fieldworklist

import app.operations2.FieldOperationUiModel

// sort the models in date desc order
class DateDescComparator : Comparator<FieldOperationUiModel> {
    override fun compare(o1: FieldOperationUiModel?, o2: FieldOperationUiModel?): Int {
        // Swapped arguments give newest first. Null dates sort last, and null models throw.
        return compareValues(o2!!.startDate, o1!!.startDate)
    }
}
