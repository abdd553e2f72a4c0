package app.orgselection

/**
 * Each MCC list belongs to one code in supportedCountries; adding a country needs both.
 */
object RegionCodes {

    // Supported countries iso codes
    val supportedCountries = setOf("US", "MX", "CA", "NZ", "AU")

    // United States Mobile-Country-Code: MCC-310, MCC-311, MCC-312, MCC-313, MCC-314, MCC-315, MCC-316,
    //                                    MCC-330, MCC-544(American Samoa)
    val usMccs = listOf(310, 311, 312, 313, 314, 315, 316, 330, 544)

    // Mexico Mobile-Country-Code: MCC-334
    val mexicoMccs = listOf(334)

    // Canada Mobile-Country-Code: MCC-302
    val canadaMccs = listOf(302)

    // New Zealand Mobile-Country-Code: MCC-530
    val newZealandMccs = listOf(530)

    // Australia Mobile-Country-Code: MCC-505
    val australiaMccs = listOf(505)
}
