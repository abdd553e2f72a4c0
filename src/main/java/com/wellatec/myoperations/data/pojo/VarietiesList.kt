/*
 * Wraps a read-only list of Product entries as varieties.
 */
package com.wellatec.myoperations.data.pojo

import com.wellatec.api.axiom.generated.v3.Product

data class VarietiesList(val varieties: List<Product>)
