package app.displaystate

import com.wellatec.api.axiom.generated.v3.Display

/** A display whose device type names it a standby display (one that does not take plans). */
val Display.isStandbyDisplay: Boolean
    get() = deviceType?.name?.contains("standby", ignoreCase = true) == true
