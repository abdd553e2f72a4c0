package app.chemical;

import com.wellatec.myoperations.utility.ConsumableValue;

import app.model.ChemicalEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import vo.p_2;
import vo.w_2;

/**
 * Mode 0 lists non-empty chemical types, mode 1 tests a collection for content, and any other mode
 * returns a new ConsumableValue of TRUE on each call.
 */
public final class FunctionMapper implements o.a_2 {
	
	public final int mode;

    public FunctionMapper(int i) {
        this.mode = i;
    }
    
    private static Object freshState() {
        return new ConsumableValue<>(Boolean.TRUE);
    }
    
    /*
        Collects the non-empty chemical types
     */
    private static Object categoryList(List list) {
        Iterable iterable = list;
        ArrayList types = new ArrayList<>(p_2.A(iterable, 10));
        for (ChemicalEntity chemical : (Iterable<ChemicalEntity>) iterable) {
            types.add(chemical.getType());
        }
        Iterable typeIterable = (Iterable) w_2.D0(types);
        ArrayList nonEmptyTypes = new ArrayList<>();
        for (Object typeName : typeIterable) {
            // Zero-length types are dropped; types made only of spaces are kept.
            if (((String) typeName).length() > 0) {
                nonEmptyTypes.add(typeName);
            }
        }
        return w_2.x0(nonEmptyTypes);
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0: return categoryList((List) obj);
            case 1:
                // The collection must not be null.
                return !((Collection) obj).isEmpty();
            default:
                return freshState();
        }
    }
}
