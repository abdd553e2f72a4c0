package app.workorder

import app.theme.AppColors
import app.theme.AppTextStyles
import app.viewmodel.mapping.ChemicalProductDraft
import com.wellatec.myoperations.R
import h0.e6_2
import h0.m5_2
import h0.p1_2

/**
 * Content of an outlined button: the item's description followed by a chevron icon.
 */
class OutlinedChevronButton(val item: ChemicalProductDraft) : (z.a1_2, j0.h_2, Int) -> Unit {
    override fun invoke(scope: z.a1_2, composer: j0.h_2, changed: Int) {
        // When bits 1–3 of changed (mask 0xe) are all zero, composer.H(scope) fills them with 4 or
        // 2. Otherwise the caller's bits are kept.
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.H(scope)) 4 else 2) else changed
        // The content is skipped only when dirty & 0x5b equals 18 (binary 0010010) and
        // composer.j() is true. Example: dirty = 2 gives 2 & 0x5b = 2, so the content is drawn.
        if ((dirty and 0x5b) == 18 && composer.j()) {
            composer.C()
        } else {
            val modifier = v0.h_2.a_2.a
            e6_2.b(
                item.description,
                scope.a(modifier, 0.95f, true),
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                null,
                AppTextStyles.buttonText,
                composer,
                0,
                196608,
                32764
            )

            // The icon is sized 12 wide and 12 high. The description takes weight 0.95 of the row.
            val chevron = m5_2.k(R.drawable.icon_chevron_right_colors_green, composer)
            val iconSize = 12f
            p1_2.b(
                chevron,
                z.g1_2.h(
                    z.g1_2.n(modifier, iconSize),
                    iconSize
                ),
                AppColors.iconTint,
                composer,
                3504,
                0
            )
        }
    }
}
