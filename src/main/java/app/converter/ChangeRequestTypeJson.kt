/*
 * Holds the Gson Type for ChangeRequestType, built once in the companion.
 */
package app.converter

import com.wellatec.myoperations.data.local.entity.changeRequest.ChangeRequestType
import com.google.gson.reflect.TypeToken

public class ChangeRequestTypeJson: GsonCodec<ChangeRequestType>() {

    companion object {
        @JvmField
        val changeRequestType = object : TypeToken<ChangeRequestType>() {}.type
    }
}
