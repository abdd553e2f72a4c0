package app.variety

/** Upper-cases the first character and leaves the rest as typed. */
fun String.capitalizeOnlyFirstCharacter(): String = replaceFirstChar { it.uppercaseChar() }
