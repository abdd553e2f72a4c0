/*
 * Stand-in for androidx.databinding.DataBindingComponent (databinding-runtime, not served). The real
 * one is generated to hand out binding-adapter instances; the app's bindings use no such adapters,
 * so it has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
