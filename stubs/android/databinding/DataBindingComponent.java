/*
 * Stand-in for the data binding library (com.android.databinding:library 3.x is not served):
 * the component that generated bindings receive. This project defines no binding adapters.
 */
package android.databinding;

public interface DataBindingComponent {
}
