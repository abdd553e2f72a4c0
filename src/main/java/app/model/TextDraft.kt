/*
 * Holds three mutable text values, each starting empty; thirdText lacks @JvmField, so Java reaches
 * it through a getter and setter.
 */
package app.model

class TextDraft {
    @JvmField var firstText: String = ""
    @JvmField var secondText: String = ""
    var thirdText: String = ""
}
