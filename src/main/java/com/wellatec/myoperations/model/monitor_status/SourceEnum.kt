/*
 * Lists the two status sources, each carrying a string equal to its name.
 */
package com.wellatec.myoperations.model.monitor_status

enum class SourceEnum(val source: String) {
    LDC("LDC"),
    LDA("LDA")
}
