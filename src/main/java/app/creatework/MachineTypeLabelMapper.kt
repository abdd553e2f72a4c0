package app.creatework

import com.wellatec.myoperations.utility.MachineTypeMap
import java.util.Locale

class MachineTypeLabelMapper(private val fragment: CreateWorkFragment) : (String) -> String {

    override fun invoke(value: String): String {
        // Case-insensitive lookup via locale-independent lowercasing; unknown machine types fall back
        // to the default label.
        val machineTypeRes =
            MachineTypeMap.typeLabels[value.lowercase(Locale.ROOT)]
                ?: MachineTypeMap.DEFAULT_TYPE_ID
        return fragment.getString(machineTypeRes)
    }
}
