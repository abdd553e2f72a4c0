/*
 * Turns a zalmeLor with embeds into a new FieldListObject holding its field, its active boundary
 * and the name of its work type, then sets that object as the mediator's value.
 */
package app.creatework

import androidx.lifecycle.MediatorLiveData
import com.wellatec.myoperations.data.pojo.FieldListObject
import com.wellatec.myoperations.data.pojo.ZalmeLorWithEmbeds
import machine.status.WorkType

class ZalmeLorToFieldMapper(
        private val target: MediatorLiveData<FieldListObject?>
): Function1<ZalmeLorWithEmbeds, Unit> {

    override fun invoke(zalmeLorWithEmbeds:ZalmeLorWithEmbeds) {

        val fieldListObject = FieldListObject()
        fieldListObject.field = zalmeLorWithEmbeds.field
        val zalmeLor = zalmeLorWithEmbeds.zalmeLorEntity?.zalmeLor
        val workTypeId = zalmeLor?.workTypeId
        // A missing zalmeLor entity passes a null id to fromDtiWorkType, and its result alone
        // decides the name stored.
        val workType = WorkType.fromDtiWorkType(workTypeId)
        var workName = workType.workName
        fieldListObject.lastFieldOperationType = workName
        fieldListObject.activeBoundary = zalmeLorWithEmbeds.activeBoundary

        target.value = fieldListObject

    }
}
