/*
 * Delivers one true-or-false outcome to whoever implements onResult.
 */
package com.wellatec.myoperations.utility

interface BooleanCallback {
    fun onResult(result: Boolean)
}
