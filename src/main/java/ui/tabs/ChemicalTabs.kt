/*
 * Draws a row of tabs from a list of labels held in state and selects the tab whose index is held
 * in a second state. TabRow first folds per-argument flags from changed and defaults into
 * defaultsParam. It then either skips or builds three things for e5_2.a: an indicator lambda, the
 * shared divider from TabContentSingletons, and content that emits one tab per label with a
 * SelectTabAction and a TabLabelContent. Finally it registers itself to run again with the
 * arguments it settled on.
 */
package ui.tabs

import a1.j1_2
import a1.w0_2
import androidx.compose.ui.platform.p1_2
import com.wellatec.myoperations.R
import h0.c5_2
import h0.d5_2
import h0.e5_2
import h0.w4_2
import h0.z4_2
import j0.f0_2
import j0.h_2
import j0.n1_2
import app.oblanex.transfer.f1_2
import v0.g_2
import v0.h_2 as v0h
import z.g1_2

object ChemicalTabs {
    fun TabRow(tabs: n1_2<List<String>>, selectedTab: n1_2<Int>, composer: h_2, changed: Int, defaults: Int) {
        // defaultsParam starts as changed. Bits 1 to 3 (mask 14) describe tabs and bits 4 to 6
        // (mask 112) describe selectedTab.
        var defaultsParam = changed
        val composer = composer.i(-415915839)
        // When changed has no bits set for tabs, they are filled in as 4 if composer.H(tabs)
        // returns true, else 2. A defaulted tabs argument (bit 0 of defaults) always gets 2.
        if ((changed and 14) == 0) {
            defaultsParam = defaultsParam or (if ((defaults and 1) == 0) {
                if (composer.H(tabs)) 4 else 2
            } else 2)
        }
        var tabsParam = tabs
        var selectedTabParam = selectedTab
        // The same rule applies to selectedTab one field higher, giving 32 or 16.
        if ((changed and 112) == 0) {
            defaultsParam = defaultsParam or (if ((defaults and 2) == 0) {
                if (composer.H(selectedTab)) 32 else 16
            } else 16)
        }
        // Skips when both inputs are unchanged and the composer allows skipping
        if ((defaultsParam and 91) != 18 || !composer.j()) {
            composer.u0()
            // If bit 0 of changed is clear or composer.Z() is true, defaulted arguments get fresh
            // values. Otherwise the passed values are kept and only their flag bits are cleared.
            if ((changed and 1) == 0 || composer.Z()) {
                if ((defaults and 1) != 0) {
                    tabsParam = d9.d_2.w(emptyList<String>())
                    defaultsParam = defaultsParam and 14.inv()
                }
                if ((defaults and 2) != 0) {
                    selectedTabParam = d9.d_2.w(0)
                    defaultsParam = defaultsParam and 112.inv()
                }
            } else {
                composer.C()
                if ((defaults and 1) != 0) defaultsParam = defaultsParam and 14.inv()
                if ((defaults and 2) != 0) defaultsParam = defaultsParam and 112.inv()
            }
            composer.T()
            val indicator = f0_2.a_5
            // With an empty label list no tab row is emitted, and only the restart registration
            // below still happens.
            if (tabsParam.value.isNotEmpty()) {
                // selectedIndex is read once for e5_2.a, while the lambdas below read
                // selectedTabParam.value each time they run.
                val selectedIndex = selectedTabParam.value
                val backgroundColor = w0_2.g
                val tabIndicator = f1_2.d(composer, 1303491580,
                    { tabPositions: List<z4_2>, composer2: h_2, _: Int ->
                        val indicator = f0_2.a_5
                        val tabRowDefaults = d5_2.a
                        // The selected value must be a valid index into tabPositions, or this
                        // lookup throws. The indicator is built from that position and the green
                        // colour resource.
                        val currentTabPosition = tabPositions[selectedTabParam.value]
                        val modifierCompanion = v0h.a_2.a
                        z.h_2.a(
                            d9.d_2.f(
                                q.b_2.D(g1_2.h(g_2.a(modifierCompanion, p1_2.a_5, c5_2(currentTabPosition)), d5_2.c), 0, 0.0f, 2),
                                p.b_2.k(R.color.john_wellatec_green, composer2)
                            ),
                            composer2,
                            0
                        )
                    })
                // The same divider instance from TabContentSingletons is passed on every call.
                val tabDivider = TabContentSingletons.tabContent
                val tabsContent = f1_2.d(composer, -1706826244, { composer2: h_2, changed: Int ->
                    if ((changed and 11) == 2 && composer2.j()) {
                        composer2.C()
                    } else {
                        val indicator = f0_2.a_5
                        // Tabs are emitted in list order. A tab counts as selected when the live
                        // selected value equals its index, so for labels [A, B] and value 1 only B
                        // is selected.
                        tabsParam.value.forEachIndexed { currentIndex, label ->
                            val isSelected = selectedTabParam.value == currentIndex
                            val modifier = d9.d_2.e(v0h.a_2.a, w0_2.g, j1_2.a)
                            // Remembers the click action per state and index
                            composer2.t(511388516)
                            val selected = composer2.H(selectedTabParam)
                            val boxedIndex: Any = currentIndex
                            val changedInputs = composer2.H(boxedIndex) or selected
                            val value = composer2.u()
                            var selectTabAction: () -> Unit
                            // A new SelectTabAction is built and stored when either H check
                            // returns true or the stored value is h_2.a_2.a. Otherwise the stored
                            // value is cast back and reused.
                            if (changedInputs || value === h_2.a_2.a) {
                                selectTabAction = SelectTabAction(selectedTabParam, currentIndex)
                                composer2.o(selectTabAction)
                            } else {
                                selectTabAction = value as () -> Unit
                            }
                            composer2.G()
                            val selectTabAction2 = selectTabAction
                            // TabLabelContent receives the state rather than isSelected, so its
                            // colour comes from the state's value whenever it runs.
                            val labelContent = f1_2.d(composer2, -322599096, TabLabelContent(label, selectedTabParam, currentIndex))
                            w4_2.a(
                                isSelected,
                                selectTabAction2,
                                modifier,
                                false,
                                labelContent,
                                null,
                                null,
                                0L,
                                0L,
                                composer2,
                                24576,
                                488
                            )
                        }
                        val indicator2 = f0_2.a_5
                    }
                })

                e5_2.a(
                    selectedIndex,
                    null,
                    backgroundColor,
                    0L,
                    8,
                    tabIndicator,
                    tabDivider,
                    tabsContent,
                    composer,
                    14377344,
                    10
                )
            }
        } else {
            composer.C()
        }
        // Lets the restart scope call this function again on recomposition
        val scope = composer.V()
        if (scope != null) {
            scope.d = { composer2: h_2, _: Int ->
                TabRow(tabsParam, selectedTabParam, composer2, changed or 1, defaults)
            }
        }
    }
}
