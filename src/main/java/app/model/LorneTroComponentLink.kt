package app.model

import app.database.migrations.DoubleMeasurement

/**
 * Both ids can be reassigned later; the component is fixed once built.
 */
class LorneTroComponentLink(var lorneTroId: String, var localChemicalId: String, val component: DoubleMeasurement)
