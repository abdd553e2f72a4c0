/*
 * Forwards a checked-state change to ZalmeLorHolder.updateSelectionState with the list item and
 * selection set captured at construction; the button and its new checked value are not passed on.
 */
package app.plan;

import android.widget.CompoundButton;

import com.wellatec.myoperations.data.pojo.ZalmeLorListObject;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final ZalmeLorHolder owner;
    public final ZalmeLorListObject listObject;
    public final Set selectedSet;

    public CheckedChangeListener(ZalmeLorHolder owner, ZalmeLorListObject listObject, Set selectedSet) {
        this.owner = owner;
        this.listObject = listObject;
        this.selectedSet = selectedSet;
    }

    /**
     * The null checks run on every change, so a null captured reference throws here instead of in
     * the constructor.
     */
    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        ZalmeLorHolder zalmeLorHolder = this.owner;
        Intrinsics.checkNotNullParameter(zalmeLorHolder, "this$0");
        ZalmeLorListObject zalmeLorListObject = this.listObject;
        Intrinsics.checkNotNullParameter(zalmeLorListObject, "$listObject");
        Set set = this.selectedSet;
        Intrinsics.checkNotNullParameter(set, "$selectedSet");
        zalmeLorHolder.updateSelectionState(zalmeLorListObject, set);
    }
}
