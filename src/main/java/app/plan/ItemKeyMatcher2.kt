/*
 * A predicate that is true when the argument, cast to ChemicalProductDraft, has a name equal to
 * key. Any other type throws ClassCastException.
 */
package app.plan

import app.viewmodel.mapping.ChemicalProductDraft

class ItemKeyMatcher2(val key: String) : (Any?) -> kotlin.Boolean {
    override operator fun invoke(it: Any?): kotlin.Boolean {
        val name = (it as ChemicalProductDraft).name
        val matches = (name == key)
        return matches
    }
}
