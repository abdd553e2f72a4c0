/*
 * Defines the kinds of field work. Each kind has a lowercase work name, a label string, a border
 * color, two fill color resources and a dti-prefixed type code. The companion looks entries up by
 * either text key, and each lookup has its own fallback.
 */
package machine.status

import com.wellatec.myoperations.R

enum class WorkType(
    val workName: String,
    val stringRes: Int,
    val colorRes: Int,
    val fillColorRes: Int,
    val transparentFillColorRes: Int,
    val dtiWorkType: String
) {
    /**
     * Its empty keys mean an empty string passed to either lookup selects NONE.
     */
    NONE(
        "",
        R.string.NO_WORK,
        R.color.boundary_only_border,
        R.color.pink_boundary_only_fill_semi_transparent,
        R.color.pink_boundary_only_fill_transparent,
        ""
    ),

    HARVEST(
        "harvest",
        R.string.HARVEST,
        R.color.orange_harvest_border,
        R.color.orange_harvest_fill_semi_transparent,
        R.color.orange_harvest_fill_transparent,
        "dtiHarvest"
    ),

    APPLICATION(
        "application",
        R.string.APPLICATION,
        R.color.blue_apply_border,
        R.color.blue_apply_fill_semi_transparent,
        R.color.blue_apply_fill_transparent,
        "dtiApplication"
    ),

    SEEDING(
        "seeding",
        R.string.SEEDING,
        R.color.green_plant_border,
        R.color.green_plant_fill_semi_transparent,
        R.color.green_plant_fill_transparent,
        "dtiSeeding"
    ),

    TILLAGE(
        "tillage",
        R.string.TILLAGE,
        R.color.brown_till_border,
        R.color.brown_till_fill_semi_transparent,
        R.color.brown_till_fill_transparent,
        "dtiTillage"
    ),

    /**
     * Its type code has no dti prefix, so only "contributed" matches it in fromDtiWorkType.
     */
    CONTRIBUTED(
        "contributed",
        R.string.CONTRIBUTED,
        R.color.gray_other_border,
        R.color.gray_other_fill_semi_transparent,
        R.color.gray_other_fill_transparent,
        "contributed"
    );

    companion object {
        /**
         * Matches the type code case-insensitively, so "DTIHARVEST" gives HARVEST; null or an
         * unmatched code falls back to TILLAGE.
         */
        @JvmStatic
        fun fromDtiWorkType(dtiWorkType: String?): WorkType {
            values().forEach {
                if (it.dtiWorkType.equals(dtiWorkType, true)) {
                    return it
                }
            }

            return TILLAGE
        }

        /**
         * Matches the work name case-insensitively; null or unmatched input gives NONE.
         */
        @JvmStatic
        fun fromWorkName(workName: String?): WorkType {
            values().forEach {
                if (it.workName.equals(workName, true)) {
                    return it
                }
            }

            return NONE
        }
    }
}
