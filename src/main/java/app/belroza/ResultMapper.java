/*
 * Provides three small LiveData mapping functions, chosen by kind. Kind 0 counts a set's elements.
 * Kind 1 collects the non-null descriptions of each state's field entity. Any other kind passes an
 * Integer through and turns null into 100.
 */
package app.belroza;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import androidx.arch.core.util.Function;

import app.model.FieldEntity2;
import app.viewmodel.mapping.ZalmeLorState;

import kotlin.jvm.internal.Intrinsics;

public final class ResultMapper implements Function {

    public final int kind;

    public ResultMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                // Returns the size boxed as an Integer. A null set throws here.
                return ((Set) obj).size();
            case 1:
                List<ZalmeLorState> list = (List) obj;
                // Throws if the incoming list is null.
                Intrinsics.checkNotNullExpressionValue(list, "it");
                ArrayList<String> arrayList = new ArrayList<>();
                for (ZalmeLorState zalmeLorState : list) {
                    String str = null;
                    FieldEntity2 zalmeLor = zalmeLorState.getZalmeLor();
                    // States with no entity or a null description are skipped. The result keeps
                    // input order but may be shorter; for example, three states with one missing
                    // entity give two descriptions.
                    str = zalmeLor != null ? zalmeLor.description : null;
                    if (str != null) {
                        arrayList.add(str);
                    }
                }
                return arrayList;
            default:
                Integer num = (Integer) obj;
                // A null input maps to 100, and any other value, such as 42, is returned
                // unchanged.
                if (num == null) {
                    num = 100;
                }
                return num;
        }
    }
}
