/*
 * Stand-in (stubs/) for the data-binding runtime's DataBindingComponent, which no registry serves
 * here. The app sets no binding adapters of its own, so it declares nothing.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
