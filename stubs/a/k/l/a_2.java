/*
 * Stand-in (stubs/) for the data-binding runtime's R class (ids), which no registry serves here;
 * named in the shrunk form the app's bindings call it. The id is declared in stubs/res.
 */
package a.k.l;

public final class a_2 {
    /** View tag key under which a root view keeps its binding. */
    public static final int dataBinding = androidx.databinding.library.R.id.dataBinding;
}
