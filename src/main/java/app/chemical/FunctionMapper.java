/*
 * Maps input values by a mode fixed at construction. Mode 0 turns a list of chemicals into their
 * distinct, non-empty type names. Mode 1 tells whether a collection has any element. Any other
 * mode ignores its input and returns a new consumable holder of TRUE.
 */
package app.chemical;

import com.wellatec.myoperations.utility.ConsumableValue;

import app.model.ChemicalEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;


public final class FunctionMapper implements androidx.arch.core.util.Function<Object, Object> {
	
	public final int mode;

    public FunctionMapper(int i) {
        this.mode = i;
    }
    
    /**
     * A new holder is built on every call, and the input is never read.
     */
    private static Object freshState() {
        return new ConsumableValue<>(Boolean.TRUE);
    }
    
    /*
        Collects the non-empty chemical types
     */
    private static Object categoryList(List list) {
        Iterable iterable = list;
        ArrayList types = new ArrayList<>();
        for (ChemicalEntity chemical : (Iterable<ChemicalEntity>) iterable) {
            types.add(chemical.getType());
        }
        // Kotlin's toSet keeps first-seen order, so the types A, "", A, B become the set A, "", B
        // and the result below is A, B.
        Iterable typeIterable = (Iterable) kotlin.collections.CollectionsKt.toSet(types);
        ArrayList nonEmptyTypes = new ArrayList<>();
        for (Object typeName : typeIterable) {
            if (((String) typeName).length() > 0) {
                nonEmptyTypes.add(typeName);
            }
        }
        return kotlin.collections.CollectionsKt.toList(nonEmptyTypes);
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0: return categoryList((List) obj);
            case 1:
                return !((Collection) obj).isEmpty();
            default:
                return freshState();
        }
    }
}
