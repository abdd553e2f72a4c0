/*
 * Maps a WorkType to the fill and border colors used to draw it, looking each color up through the
 * Context. The entry points that take a code name first convert it with WorkType.fromWorkName and
 * then reuse borderColorFor, so a tinted background always has the same color as the border for
 * that type.
 */
package com.wellatec.myoperations.utility

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import com.wellatec.myoperations.R
import machine.status.WorkType

object OperationColors {
    fun fillColorFor(context: Context, operationType: WorkType): Int {
        // With no else branch, the when must cover every WorkType value, so a new type will not
        // compile until it is given a color here and in borderColorFor.
        return when (operationType) {
            WorkType.NONE ->                  context.getColor(R.color.pink_boundary_only_fill_semi_transparent)
            WorkType.HARVEST ->      context.getColor(R.color.orange_harvest_fill_semi_transparent)
            WorkType.APPLICATION ->            context.getColor(R.color.blue_apply_fill_semi_transparent)
            WorkType.SEEDING ->         context.getColor(R.color.green_plant_fill_semi_transparent)
            WorkType.TILLAGE ->          context.getColor(R.color.brown_till_fill_semi_transparent)
            WorkType.CONTRIBUTED ->        context.getColor(R.color.gray_other_fill_semi_transparent)
        }
    }

    fun borderColorFor(context: Context, operationType: WorkType): Int {
        return when (operationType) {
            WorkType.NONE ->                  context.getColor(R.color.boundary_only_border)
            WorkType.HARVEST ->      context.getColor(R.color.orange_harvest_border)
            WorkType.APPLICATION ->            context.getColor(R.color.blue_apply_border)
            WorkType.SEEDING ->         context.getColor(R.color.green_plant_border)
            WorkType.TILLAGE ->          context.getColor(R.color.brown_till_border)
            WorkType.CONTRIBUTED ->        context.getColor(R.color.gray_other_border)
        }
    }

    fun borderColorForCode(context: Context, codeName: String): Int = borderColorFor(
        context, WorkType.fromWorkName(codeName)
    )

    fun createTintedBackground(context: Context, codeName: String): Drawable? {
        val workType = WorkType.fromWorkName(codeName)
        // The drawable may be null, in which case null is returned untinted.
        val background = context.getDrawable(R.drawable.rounded_corners_4_radius_green)
        background?.setTint(borderColorFor(context, workType))
        return background
    }

    fun colorToHex(@ColorRes colorId: Int, context: Context): String {
        // The alpha byte is masked off before formatting, so 0x80FF8800 gives #FF8800.
        return "#%06X".format(context.getColor(colorId) and 0x00FFFFFF)
    }
}
