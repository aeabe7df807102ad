/*
 * Stand-in for androidx.databinding.DataBindingComponent (databinding-runtime is served by no
 * registry here). The app declares no binding adapters, so it has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
