/*
 * Stand-in (stubs/) for the data-binding runtime's InverseBindingListener, which no registry serves
 * here; named in the shrunk form the app's bindings call it. a() is called when the bound view's
 * value changed, so that the binding writes it back to its source.
 */
package a.k;

public interface g {
    void a();
}
