package app.model

class TextDraft {
    var firstText: String = ""
    var secondText: String = ""
    var thirdText: String = ""
}
