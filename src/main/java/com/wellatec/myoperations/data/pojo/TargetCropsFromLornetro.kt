/*
 * Holds a mutable list of target crop names, empty by default.
 */
package com.wellatec.myoperations.data.pojo

data class TargetCropsFromLornetro(var targetCrops: List<String> = emptyList())
