/*
 * Holds three editable text values, lorneTroName, applicationRate and notes, all kept as plain
 * strings.
 */
package app.model

class ChemicalFormFields {
    @JvmField var lorneTroName: String = ""
    @JvmField var applicationRate: String = ""
    @JvmField var notes: String = ""
}
