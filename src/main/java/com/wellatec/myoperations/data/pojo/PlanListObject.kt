package com.wellatec.myoperations.data.pojo

/** A plan offered in the plan selection of the create planned work flow. */
class PlanListObject {
    var isSelected = false
}
