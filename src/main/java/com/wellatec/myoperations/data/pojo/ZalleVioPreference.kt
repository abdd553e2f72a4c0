/*
 * Mutable preference record that maps a key to a hex color; the two-argument constructor leaves
 * prefId null.
 */
package com.wellatec.myoperations.data.pojo

class ZalleVioPreference {
    constructor(prefKey: String, hexColor: String) : this(null, prefKey, hexColor)

    constructor(prefId: String?, prefKey: String, hexColor: String){
        this.prefId = prefId
        this.prefKey = prefKey
        this.hexColor = hexColor
    }

    var prefId: String?
    var prefKey: String
    var hexColor: String
}
