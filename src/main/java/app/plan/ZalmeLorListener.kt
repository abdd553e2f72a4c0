/*
 * Two callbacks that each receive the affected ZalmeLor list object.
 */
package app.plan

import com.wellatec.myoperations.data.pojo.ZalmeLorListObject

interface ZalmeLorListener {
    fun onZalmeLorSelected(zalmeLorListObject: ZalmeLorListObject)
    fun onZalmeLorChanged(zalmeLorListObject: ZalmeLorListObject)
}
