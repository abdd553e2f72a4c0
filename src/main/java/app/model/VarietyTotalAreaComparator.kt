package app.model

import com.wellatec.api.axiom.generated.v3.VarietyTotal

object VarietyTotalAreaComparator {
    // Orders by area descending; totals without an area go last
    val instance: (VarietyTotal, VarietyTotal) -> Int = { varietyTotal1: VarietyTotal, varietyTotal2: VarietyTotal ->
        if (varietyTotal2.area == null && varietyTotal1.area == null) 0 else if (varietyTotal1.area == null) 1 else if (varietyTotal2.area == null) -1 else varietyTotal2.area.value.compareTo(
            varietyTotal1.area.value
        )
    }
}
