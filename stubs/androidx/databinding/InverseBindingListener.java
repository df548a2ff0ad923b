/*
 * Stand-in (stubs/) for the data-binding runtime's InverseBindingListener, which no registry serves
 * here. onChange() is called when the bound view's value changed, so that the binding writes it
 * back to its source.
 */
package androidx.databinding;

public interface InverseBindingListener {
    void onChange();
}
