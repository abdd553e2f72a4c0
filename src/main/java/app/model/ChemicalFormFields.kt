package app.model

/**
 * Fields start as empty strings, never null, until the form fills them.
 */
class ChemicalFormFields {
    var lorneTroName: String = ""
    var applicationRate: String = ""
    var notes: String = ""
}
