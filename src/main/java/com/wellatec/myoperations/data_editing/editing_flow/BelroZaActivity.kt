/*
 * Starts the editing navigation flow from launch extras, and four of those extras are required.
 * The activity inflates the editing graph and picks its start destination from the number of
 * grouped field operations. With exactly one operation it opens the operation edit screen with
 * that operation's field ids. With any other count it opens the group-by selection screen, which
 * also needs a group-by path extra. The start arguments are built by hand into a Bundle. The graph
 * is set before the action bar is tied to the controller, so the up button follows the flow's back
 * stack.
 */
package com.wellatec.myoperations.data_editing.editing_flow

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.fragment.NavHostFragment
import app.adjust.AdjustSettingsActivity
import androidx.navigation.ui.NavigationUI
import app.belroza.BelroZaGroupBySelectionFragmentArgs
import navhost.NavControllerLookup
import app.mapping2.BelroZaOperationEditFragmentArgs
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.DataEditingGroupByFieldOperation
import com.wellatec.myoperations.data.pojo.DataEditingType
import java.io.Serializable

class BelroZaActivity : AdjustSettingsActivity() {

    /**
     * Receives a flow result as a Bundle.
     */
    interface FlowResultListener {

        fun onResult(result: Bundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nav_host)
        setSupportActionBar(findViewById(R.id.toolbar))

        val intent = intent
        // Each required extra throws IllegalArgumentException when it is missing, so a launch
        // without it ends in onCreate.
        val editingType = intent
            .getParcelableExtra<DataEditingType>("bundleKeyEditType")
            ?: throw IllegalArgumentException("must provide editing type!")
        val groupByFieldOperations = intent
            .getParcelableArrayListExtra<DataEditingGroupByFieldOperation>(
                "bundleKeyGroupByFieldOperations"
            ) ?: throw IllegalArgumentException("must provide field operations!")
        val operationType = intent
            .getStringExtra("bundleKeyOperationType")
            ?: throw IllegalArgumentException("must provide operation type!")
        val groupByTypeTitle = intent
            .getStringExtra("bundleKeyGroupByTypeTitle")
            ?: throw IllegalArgumentException("must provide group by title!")
        // This must run after setContentView, because the layout has to contain a NavHostFragment
        // under nav_host_fragment or the cast fails.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        val navGraphInflater = navController.navInflater
        val belroZaNavGraph = navGraphInflater.inflate(R.navigation.editing_flow_nav)
        // Only a size of exactly 1 skips selection. Zero operations or two or more operations both
        // go to the group-by selection screen.
        if (groupByFieldOperations.size == 1) {
            belroZaNavGraph.setStartDestination(R.id.belroZaOperationEditFragment)
            // Takes the field operation ids of the single operation as a String array.
            val operationEditArgs = BelroZaOperationEditFragmentArgs(
                editingType,
                groupByFieldOperations.first().fieldOperationIds.toTypedArray(),
                operationType,
                groupByTypeTitle
            )
            // Start destination arguments; the edit type goes in as Parcelable or Serializable
            val startArguments = Bundle()
            // Parcelable is checked first. A type that is neither Parcelable nor Serializable
            // stops the launch with UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(DataEditingType::class.java)) {
                startArguments.putParcelable("editType", operationEditArgs.editType as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(DataEditingType::class.java)) {
                    throw UnsupportedOperationException(
                        DataEditingType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                startArguments.putSerializable("editType", operationEditArgs.editType as Serializable)
            }
            // These keys form the arguments Bundle that the start destination receives, alongside
            // editType.
            startArguments.putStringArray("fieldOperationIds", operationEditArgs.fieldOperationIds)
            startArguments.putString("operationType", operationEditArgs.operationType)
            startArguments.putString("groupByTypeTitle", operationEditArgs.groupByTypeTitle)
            // Passing the Bundle here hands it to the start destination when the graph is set.
            navController.setGraph(
                belroZaNavGraph,
                startArguments
            )
        } else {
            belroZaNavGraph
                .setStartDestination(R.id.belroZaGroupBySelectionFragment)
            // The group-by path is required only on this branch, so single-operation launches may
            // leave it out.
            val groupBy = intent.getStringExtra("bundleKeyGroupBy")
                ?: throw IllegalArgumentException("must provide group by path!")
            val groupBySelectionArgs = BelroZaGroupBySelectionFragmentArgs(
                editingType,
                groupByFieldOperations.toTypedArray(),
                operationType,
                groupBy,
                groupByTypeTitle
            )
            // Start destination arguments; the edit type goes in as Parcelable or Serializable
            val startArguments = Bundle()
            if (Parcelable::class.java.isAssignableFrom(DataEditingType::class.java)) {
                startArguments.putParcelable("editType", groupBySelectionArgs.editType as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(DataEditingType::class.java)) {
                    throw UnsupportedOperationException(
                        DataEditingType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                startArguments.putSerializable("editType", groupBySelectionArgs.editType as Serializable)
            }
            // The whole operation objects go in as a Parcelable array, even though the key says
            // ids.
            startArguments.putParcelableArray(
                "groupByFieldOperationIds",
                groupBySelectionArgs.groupByFieldOperationIds
            )
            startArguments.putString("operationType", groupBySelectionArgs.operationType)
            startArguments.putString("groupByPath", groupBySelectionArgs.groupByPath)
            startArguments.putString("groupByTypeTitle", groupBySelectionArgs.groupByTypeTitle)
            navController.setGraph(
                belroZaNavGraph,
                startArguments
            )
        }

        // This needs the graph set above, so the action bar title and up arrow follow the current
        // destination.
        NavigationUI.setupActionBarWithNavController(this, NavControllerLookup.findNavController(this))
    }

    /**
     * The up arrow delegates to the activity's nav controller, which pops back within the editing
     * flow.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = NavControllerLookup.findNavController(this)
        return navController.navigateUp()
    }
}
