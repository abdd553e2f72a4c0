/*
 * Holds an optional field entity with selected, visible and priority flags.
 */
package app.viewmodel.mapping

import app.model.FieldEntity2

class ZalmeLorState {
    var zalmeLor: FieldEntity2? = null
    var selected: Boolean = false
    var visible: Boolean = false
    var priority: Boolean = false
}
