/*
 * Joins a lorneTroId and a localChemicalId to one fixed DoubleMeasurement component.
 */
package app.model

import app.database.migrations.DoubleMeasurement

class LorneTroComponentLink(@JvmField var lorneTroId: String, @JvmField var localChemicalId: String, @JvmField val component: DoubleMeasurement)
