package app.repository

import androidx.arch.core.util.Function
import app.model.LorneTroWithChemicals

class ActivityNameMapper<I, O> : Function<List<LorneTroWithChemicals>, List<String>> {

    override fun apply(value: List<LorneTroWithChemicals>): List<String> {
        // mutableSetOf keeps insertion order, so names appear in first-seen order.
        val activityNames = mutableSetOf<String>() // Use Set for automatic deduplication
        val activityNameList = mutableListOf<String>()

        // Collect the chemical name of every component of each tank mix
        value.forEach { lorneTroWithChemicals ->

            lorneTroWithChemicals.components.forEach { component ->

                component.chemical.let { chemical ->
                    activityNames.add(chemical.name)
                }
            }
        }

        // For chemicals named A, B, A the result is [A, B].
        activityNameList.addAll(activityNames)
        return activityNameList
    }
}
