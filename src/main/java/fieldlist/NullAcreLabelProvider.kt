package fieldlist

import com.wellatec.myoperations.data.pojo.FieldListObject

/**
 * Default label provider: null makes the holder derive acreage from the boundary.
 */
val NullAcreLabelProvider: (FieldListObject) -> String? = { null }
