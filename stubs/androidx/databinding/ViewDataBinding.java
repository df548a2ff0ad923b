/*
 * Stand-in (stubs/) for the data-binding runtime's ViewDataBinding, which no registry serves here.
 * Written from the app's bindings, with the members they call: the generated-per-layout
 * executeBindings, onFieldChange, hasPendingBindings and invalidateAll; executePendingBindings,
 * requestRebind (on the main looper, once the owner is started), updateLiveDataRegistration,
 * setLifecycleOwner, notifyPropertyChanged, safeUnbox, and mapBindings with IncludedLayouts.
 */
package androidx.databinding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public abstract class ViewDataBinding {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    public ViewDataBinding mContainingBinding;

    private final View root;
    private final LiveDataListener[] listeners;
    private LifecycleOwner owner;
    private boolean pendingRebind;
    private boolean executing;
    private boolean registering;

    private final Runnable rebind = () -> {
        synchronized (this) {
            pendingRebind = false;
        }
        executePendingBindings();
    };

    // As in the library, a started owner runs the bindings that waited for it.
    private final LifecycleEventObserver onStart = (source, event) -> {
        if (event == Lifecycle.Event.ON_START) {
            (mContainingBinding != null ? mContainingBinding : this).executePendingBindings();
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.listeners = new LiveDataListener[localFieldCount];
    }

    public View getRoot() {
        return root;
    }

    public abstract void executeBindings();

    public abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    /**
     * Runs this binding's own bindings even when it is included, unlike the library, which hands
     * the call to the containing binding.
     */
    public void executePendingBindings() {
        if (executing) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    /**
     * Schedules the rebind with root.post, unlike the library, which on current platforms waits
     * for the next frame through Choreographer.
     */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        if (owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        // A view that is not attached yet runs this once it is.
        root.post(rebind);
    }

    // No property-change callbacks can be added to this stand-in, so there is nobody to notify.
    public void notifyPropertyChanged(int fieldId) {
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (owner == lifecycleOwner) {
            return;
        }
        if (owner != null) {
            owner.getLifecycle().removeObserver(onStart);
        }
        owner = lifecycleOwner;
        if (owner != null) {
            owner.getLifecycle().addObserver(onStart);
        }
        for (LiveDataListener listener : listeners) {
            if (listener != null) {
                listener.observe();
            }
        }
    }

    /**
     * Returns nothing, unlike the library's version, which tells whether the registration changed.
     */
    protected void updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        LiveDataListener old = listeners[localFieldId];
        if (old != null && old.data == liveData) {
            return;
        }
        if (old != null) {
            old.data.removeObserver(old);
        }
        listeners[localFieldId] = liveData == null ? null : new LiveDataListener(localFieldId, liveData);
        if (liveData != null) {
            listeners[localFieldId].observe();
        }
    }

    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    public static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    /**
     * Puts each view tagged "binding_N" (or, for the root, "layout/NAME_N") into slot N, each view
     * whose id viewsWithIds names into its slot, and binds each included layout whose parent is in
     * slot N to the slot that includes names for it.
     */
    protected static void mapBindings(DataBindingComponent component, View view, Object[] bindings,
                                      IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        String text = tag instanceof String ? (String) tag : "";
        int index = -1;
        if ((isRoot && text.startsWith("layout")) || text.startsWith("binding_")) {
            index = Integer.parseInt(text.substring(text.lastIndexOf('_') + 1));
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            int slot = viewsWithIds.get(view.getId(), -1);
            if (slot >= 0 && bindings[slot] == null) {
                bindings[slot] = view;
            }
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] included = index >= 0 && includes != null ? includes.layouts[index] : null;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int k = included == null ? -1 : indexOfLayout(included, child.getTag());
            if (k >= 0) {
                bindings[includes.indexes[index][k]] = DataBindingUtil.bind(component, child, includes.layoutIds[index][k]);
            } else {
                mapBindings(component, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    private static int indexOfLayout(String[] names, Object tag) {
        if (tag instanceof String && ((String) tag).startsWith("layout/")) {
            String text = (String) tag;
            String name = text.substring("layout/".length(), text.lastIndexOf('_'));
            for (int k = 0; k < names.length; k++) {
                if (names[k].equals(name)) {
                    return k;
                }
            }
        }
        return -1;
    }

    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }
    }

    /**
     * Holds the binding strongly, unlike the library's listeners, which reach it through a weak
     * reference.
     */
    private final class LiveDataListener implements Observer<Object> {
        final int localFieldId;
        final LiveData<?> data;

        LiveDataListener(int localFieldId, LiveData<?> data) {
            this.localFieldId = localFieldId;
            this.data = data;
        }

        // Without an owner the LiveData is not observed, as in the library.
        void observe() {
            data.removeObserver(this);
            if (owner != null) {
                // Registering delivers the current value at once; it is read right after anyway.
                registering = true;
                try {
                    data.observe(owner, this);
                } finally {
                    registering = false;
                }
            }
        }

        @Override
        public void onChanged(Object value) {
            if (!registering && ViewDataBinding.this.onFieldChange(localFieldId, data, 0)) {
                requestRebind();
            }
        }
    }
}
