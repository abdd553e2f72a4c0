/*
 * Hosts SubfieldAnalysisContent inside a classic Android view, so view-based screens can embed the
 * Compose content. Callers post values to the LiveData fields and assign the click lambdas.
 * Content observes each LiveData as Compose state, so a new value recomposes the content. The
 * three callbacks sit in mutableStateOf, so replacing one also recomposes.
 */
package com.wellatec.myoperations.subfield

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.MediatorLiveData as l0_2
import androidx.lifecycle.MutableLiveData as m0_2
import com.wellatec.myoperations.apiservices.pojos.subfield.StatisticsResponse
import app.map.overlay3.SubfieldAnalysisContent

class SubfieldReportAbstractView(
    context: Context, attrs: AttributeSet?
) : AbstractComposeView(context, attrs) {
    var response = l0_2<StatisticsResponse?>()
    var onCloseClicked by mutableStateOf({})
    var onEditClicked by mutableStateOf({})
    var onReloadClicked by mutableStateOf({})

    var expanded = m0_2(true)
    /**
     * Seeded so that, before anything is posted, Content sees loading as true and errored as
     * false, matching the defaults given to observeAsState.
     */
    var loading = l0_2<Boolean>().apply { value = true }
    var errored = l0_2<Boolean>().apply { value = false }

    @Composable
    override fun Content() {
        // The flags are passed under other parameter names: expanded feeds showHeader, loading
        // feeds showTotals and errored feeds showYield.
        SubfieldAnalysisContent(
            response = response.observeAsState(),
            onCloseClicked = onCloseClicked,
            onEditClicked = onEditClicked,
            onReloadClicked = onReloadClicked,
            showHeader = expanded.observeAsState(true),
            showTotals = loading.observeAsState(true),
            showYield = errored.observeAsState(false),
        )
    }
}
