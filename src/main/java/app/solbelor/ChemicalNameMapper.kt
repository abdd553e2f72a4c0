package app.solbelor

import app.model.ChemicalEntity

/** Maps a chemical to its name. */
class ChemicalNameMapper : (ChemicalEntity) -> String {
    override fun invoke(chemical: ChemicalEntity): String = chemical.name
}
