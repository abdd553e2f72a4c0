/*
 * Splits a composite unit symbol into base symbols with integer powers. It reads one component at
 * a time and recurses on the rest of the string, taking a bracketed group as a single component.
 */
package units

data class CompositeUnitOfMeasure(
    override val symbol : String
) : UnitOfMeasure2 {
    companion object {

        /**
         * Only one digit is read, so m12 yields 1; a minus sign anywhere before that digit and
         * outside brackets negates it.
         */
        fun parseExponent(exponentString: String): Int {
            // either returns the first digit it finds, or if a negative sign preceeeds the digit
            // the negative of that digit.

            // If no digit is found outside of brackets, return 1
            var pow = 1
            var sign = +1
            var bracketNestingCount = 0
            for (digit in exponentString.toCharArray()) {
                if (digit == '[') {
                    bracketNestingCount++
                    continue
                }
                if (digit == ']') {
                    bracketNestingCount--
                    continue
                }

                if (bracketNestingCount != 0)
                    continue
                if (digit == '-') {
                    sign = -1
                    continue
                }
                if (digit.isDigit()) {
                    pow = Integer.parseInt("" + digit)
                    break
                }
            }
            return sign * pow
        }

        fun parseComponents(symbolComposite : String) : ArrayList<UnitOfMeasureComponent> {

            // read the symbol in, until a digit pops up
            var bracketNestingCount = 0
            var i = 0
            var groupEnd = 0
            // Scans to the first digit outside brackets. i ends on that digit, or at the string's
            // length when there is none, and groupEnd keeps the index of the first top-level
            // closing bracket.
            for (character in symbolComposite) {
                if (character == '[') {
                    bracketNestingCount++
                    i++
                    continue
                }
                if (character == ']') {
                    bracketNestingCount--
                    if (bracketNestingCount == 0 && groupEnd == 0) groupEnd = i
                    i++
                    continue
                }

                if (bracketNestingCount != 0) {
                    i++
                    continue
                }
                if (character.isDigit()) {
                    break
                }
                i++
            }

            // without a digit outside of brackets the leading bracketed group, or else the whole
            // rest, is taken
            val endIndex = if (i < symbolComposite.length) i else if (symbolComposite[0] == '[') groupEnd else symbolComposite.length - 1
            val symbol = symbolComposite.substring(0,endIndex+1)
            val components = ArrayList<UnitOfMeasureComponent>()

            // parse the exponent and handle grouping bits
            val component : UnitOfMeasureComponent
            if (symbol.indexOf('[') < 0 && symbol.indexOf(']') < 0) {
                val exponent = parseExponent(symbol)
                // Cuts the exponent's text off the end, sign included: for s-1 the exponent is -1,
                // so two characters go and s remains.
                val symbolString = if (i < symbolComposite.length) symbol.substring(0, symbol.length - ("" + exponent).length) else symbol
                component = UnitOfMeasureComponent(exponent, symbolString)
            } else {
                val exponent = parseExponent(symbol)
                // The text between the outer brackets becomes the component symbol and is not
                // split any further.
                val circumfixed = if (symbol[0] == '[') symbol.substring(1, symbol.lastIndexOf(']')) else symbol
                val subComposite = CompositeUnitOfMeasure(circumfixed)
                component = UnitOfMeasureComponent(exponent, subComposite.symbol)
            }

            components.add(component)

            // Each component adds one level of recursion; m2s-1 yields (2, m) and then (-1, s).
            if (symbolComposite.substring(symbol.length).length > 0) {
                components.addAll(parseComponents(symbolComposite.substring(symbol.length)))
            }
            return components
        }
    }
}
