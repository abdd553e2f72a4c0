/*
 * Supplies the Context whose raw resources UnitRepository reads its unit and representation data
 * from.
 */
package app.units.conversion

import android.content.Context

class ContextUnitRepository(val context: Context) : UnitRepository()
