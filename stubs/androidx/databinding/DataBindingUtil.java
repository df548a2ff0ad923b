/*
 * Stand-in (stubs/) for the data-binding runtime's DataBindingUtil, which no registry serves here:
 * sets an activity's layout and binds it through the app's mapper, the class DataBinderMapperImpl
 * in the app's package, as the data-binding compiler would have generated it.
 */
package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static DataBinderMapper mapper;

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Binds only the first child of content; the library binds every child the layout added.
        return bind(null, content.getChildAt(0), layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
        if (mapper == null) {
            try {
                mapper = (DataBinderMapper) Class.forName(root.getContext().getPackageName() + ".DataBinderMapperImpl")
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no data binder mapper for " + root.getContext().getPackageName(), e);
            }
        }
        return (T) mapper.getDataBinder(component, root, layoutId);
    }
}
