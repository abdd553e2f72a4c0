/*
 * Maps lower-case machine type names to string resource ids for their display labels; the map is
 * filled once, when the class loads.
 */
package com.wellatec.myoperations.utility;

import com.wellatec.myoperations.R;

import maputil.MapFiller;

import java.util.HashMap;

public final class MachineTypeMap {

    /**
     * Keys are exact and case-sensitive, and some contain spaces or "&", so a lookup must use the
     * same spelling.
     */
    public static final HashMap<String, Integer> typeLabels = new HashMap<String, Integer>();

    static{
        MapFiller.putFour(R.string.COMBINE, typeLabels, "combine", R.string.HARVESTER_SPECIALTY, "specialtyharvester",
                R.string.HARVESTER_SPFH, "spfhharvester", R.string.TRACTOR, "tractor");
        // "pickup" and "pickup truck" are separate keys with separate labels, because the whole
        // string is the key.
        MapFiller.putFour(R.string.SPRAYER, typeLabels, "sprayer", R.string.GENERIC, "generic",
                R.string.PLANTING_AND_SEEDING, "planting & seeding", R.string.PICKUP, "pickup");
        MapFiller.putFour(R.string.PICKUP_TRUCK, typeLabels, "pickup truck", R.string.HAY_AND_FORAGE, "hay & forage",
                R.string.CRAWLER, "crawler", R.string.COTTON_PICKER, "cottonpicker");
        typeLabels.put("forageharvester", Integer.valueOf(R.string.FORAGE_HARVESTER));
        typeLabels.put("trackedtractor", Integer.valueOf(R.string.TRACKED_TRACTOR));
        typeLabels.put("windrower", Integer.valueOf(R.string.WINDROWER));
        // "plantingplanter" and, further down, "planter" both map to the same planter label.
        typeLabels.put("plantingplanter", Integer.valueOf(R.string.PLANTER));
        MapFiller.putFour(R.string.SEEDER, typeLabels, "plantingairseeder", R.string.TILLAGE, "tillage",
                R.string.BACKHOE, "backhoe", R.string.DUMPTRUCK, "dumpertruck");
        MapFiller.putFour(R.string.EXCAVATOR, typeLabels, "excavator", R.string.PULL_BEHIND_SPRAYER, "trailedsprayer",
                R.string.FORWARDER, "forwarder", R.string.GRADER, "grader");
        MapFiller.putFour(R.string.KNUCKLE_BOOM_LOADER, typeLabels, "knuckleboomloader", R.string.LOADER, "loader",
                R.string.SKIDDER, "skidder", R.string.SKID_STEER, "skidsteer");
        typeLabels.put("swingmachine", Integer.valueOf(R.string.SWING_MACHINE));
        typeLabels.put("trackerfellerbuncher", Integer.valueOf(R.string.TRACKED_FELLER_BUNCHER));
        typeLabels.put("wheeledfellerbuncher", Integer.valueOf(R.string.WHEELED_FELLER_BUNCHER));
        typeLabels.put("planter", Integer.valueOf(R.string.PLANTER));
    }

    /**
     * -1 is not stored in the map; it is a separate sentinel for callers.
     */
    public static final Integer DEFAULT_TYPE_ID = -1;
}
