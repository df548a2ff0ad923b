/*
 * Stand-in (stubs/) for the data-binding runtime's DataBindingComponent, which no registry serves
 * here; named in the shrunk form the app's bindings call it. The app sets no binding adapters of
 * its own, so it declares nothing.
 */
package a.k;

public interface e_2 {
}
