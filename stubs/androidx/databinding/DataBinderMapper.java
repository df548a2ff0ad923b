/*
 * Stand-in (stubs/) for the data-binding runtime's DataBinderMapper, which no registry serves here:
 * the app's generated-style mapper (DataBinderMapperImpl in the app's package) extends it and
 * creates the binding class of each of its layouts.
 */
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    /**
     * The library's class declares further abstract members besides this method.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);
}
