/*
 * Starts the inline creation navigation graph, picking its first screen from the TANK_MIX_CREATION
 * extra. It passes the name, flow type, setup flag and creation type from the launching intent as
 * start arguments. Up navigation pops inside the graph and, when nothing is left to pop, ends the
 * activity as cancelled.
 */
package com.wellatec.myoperations.inline_creation

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.fragment.NavHostFragment
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.InlineCreationType
import app.adjust.AdjustSettingsActivity
import app.variety.InlineCreationNameEntryFragmentArgs
import androidx.navigation.ui.NavigationUI as ActionBarNavigation
import java.io.Serializable

/**
 * Activity hosting the inline creation flow for a product or a tank mix.
 */
class InlineCreationActivity : AdjustSettingsActivity() {
    /**
     * Set in onCreate and read again by onSupportNavigateUp, which needs its child back stack.
     */
    private lateinit var navHostFragment: NavHostFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nav_host)
        setSupportActionBar(findViewById(R.id.toolbar))
        navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val graphInflater = navHostFragment.navController.navInflater
        val navGraph = graphInflater.inflate(R.navigation.inline_product_creation_nav)
        val navController = navHostFragment.navController
        val isLorneTroCreation = intent.getBooleanExtra(
            "TANK_MIX_CREATION",
            false
        )
        // The TANK_MIX_CREATION extra, false when absent, decides which destination id is passed
        // to setStartDestination.
        if (isLorneTroCreation) {
            navGraph.setStartDestination(R.id.lorneTroCreationSummaryFragment)
        } else {
            navGraph.setStartDestination(R.id.nameEntry)
        }
        // Missing string extras become empty strings. The product type extra is an ordinal into
        // InlineCreationType.values(), so an absent extra gives the first constant and an index
        // outside the array throws.
        val args = InlineCreationNameEntryFragmentArgs(
            intent.getStringExtra("bundleKeyName").orEmpty(),
            intent.getStringExtra("bundleKeyProductCreationFlowType").orEmpty(),
            intent.getBooleanExtra("incline_creation_initiated_from_setup", false),
            InlineCreationType.values()[intent.getIntExtra(
                "bundleKeyProductType",
                0
            )]
        )
        val startArgs = Bundle()
        startArgs.putString("name", args.name)
        startArgs.putString("creationFlowType", args.creationFlowType)
        startArgs.putBoolean("isFromSetupTab", args.isFromSetupTab)
        // The type goes into the bundle as a Parcelable or a Serializable, depending on what
        // InlineCreationType implements; if it is neither, no type entry is put.
        if (Parcelable::class.java.isAssignableFrom(InlineCreationType::class.java)) {
            startArgs.putParcelable("type", args.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InlineCreationType::class.java)) {
            startArgs.putSerializable("type", args.type as Serializable)
        }
        // The start destination is chosen before setGraph, so startArgs reach whichever
        // destination was picked.
        navController.setGraph(navGraph, startArgs)
        ActionBarNavigation.setupActionBarWithNavController(this, navController)
    }

    override fun onSupportNavigateUp(): Boolean {
        val backStackEntryCount = navHostFragment.childFragmentManager.backStackEntryCount
        // With an empty child back stack, Up closes the flow with RESULT_CANCELED instead of
        // navigating.
        return if (backStackEntryCount < 1) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return true
        } else {
            navHostFragment.navController.navigateUp()
        }
    }
}
