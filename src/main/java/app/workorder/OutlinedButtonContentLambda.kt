package app.workorder

import app.theme.ColorTokens
import app.theme.TextStyles
import app.viewmodel.mapping.ChemicalProductDraft
import com.wellatec.myoperations.R
import h0.e6_2
import h0.m5_2
import h0.p1_2

class OutlinedButtonContentLambda(
    private val workItem: ChemicalProductDraft
) : (z.a1_2, j0.h_2, Int) -> Unit
{
    override fun invoke(
        rowScope: z.a1_2,
        composer: j0.h_2,
        changed: Int
    ) {
        // Draw only when the row scope changed or the composer cannot skip
        val dirty = if ((changed and 0x0000000e) == 0) changed or (if (composer.H(rowScope)) 4 else 2) else changed
        // Drawing is skipped only when the masked bits equal 18 and composer.j() returns true.
        if ((dirty and 0x0000005b) != 18 || !composer.j()) {
            e6_2.b(
                workItem.description,
                rowScope.a(v0.h_2.a_2.a, 0.95F, true),
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                TextStyles.bodyStyle,
                composer,
                0,
                196608,
                32764
            )
            p1_2.b(
                m5_2.k(R.drawable.icon_chevron_right_colors_green, composer),
                z.g1_2.h(z.g1_2.n(
                    v0.h_2.a_2.a,
                    12F
                ), 12F)
                ,
                ColorTokens.red,
                composer,
                3504,
                0
            )
        } else {
            composer.C()
        }

    }
}
