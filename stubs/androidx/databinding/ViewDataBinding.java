/*
 * Stand-in (stubs/) for the data-binding runtime's ViewDataBinding, which no registry serves here.
 * Written from the app's bindings, in the shrunk form they call it:
 *   a()                          executes the bindings (generated per layout)
 *   a(id, object, fieldId)       a registered value changed; true if the binding became dirty
 *   d()                          whether bindings are pending
 *   e()                          invalidates every binding
 *   b()                          executes the pending bindings now
 *   f()                          asks for a rebind (on the main looper, once the owner is started)
 *   a(id, liveData)              observes liveData under a local field id
 *   a(owner)                     sets the lifecycle owner that the LiveData are observed with
 *   a(fieldId)                   notifies property-change callbacks
 *   a(boxed)                     unboxes safely (null gives 0 or false)
 *   a(component, view, ...)      maps a layout's tagged views, includes and ids into slots
 *   l                            the binding that includes this one; p the device's SDK level
 *   f_2                          the included layouts of a layout, by the slot of their parent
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

import a.k.e_2;

public abstract class ViewDataBinding {
    public static final int p = Build.VERSION.SDK_INT;

    public ViewDataBinding l;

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
        b();
    };

    // As in the library, a started owner runs the bindings that waited for it.
    private final LifecycleEventObserver onStart = (source, event) -> {
        if (event == Lifecycle.Event.ON_START) {
            (l != null ? l : this).b();
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.listeners = new LiveDataListener[localFieldCount];
    }

    public View getRoot() {
        return root;
    }

    public abstract void a();

    public abstract boolean a(int localFieldId, Object object, int fieldId);

    public abstract boolean d();

    public abstract void e();

    public void b() {
        if (executing) {
            f();
            return;
        }
        if (!d()) {
            return;
        }
        executing = true;
        try {
            a();
        } finally {
            executing = false;
        }
    }

    protected void f() {
        if (l != null) {
            l.f();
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
    public void a(int fieldId) {
    }

    public void a(LifecycleOwner lifecycleOwner) {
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

    protected void a(int localFieldId, LiveData<?> liveData) {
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

    public static int a(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    public static boolean a(Boolean boxed) {
        return boxed != null && boxed;
    }

    /**
     * Puts each view tagged "binding_N" (or, for the root, "layout/NAME_N") into slot N, each view
     * whose id viewsWithIds names into its slot, and binds each included layout whose parent is in
     * slot N to the slot that includes names for it.
     */
    protected static void a(e_2 component, View view, Object[] bindings, f_2 includes,
                            SparseIntArray viewsWithIds, boolean isRoot) {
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
        String[] included = index >= 0 && includes != null ? includes.a[index] : null;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int k = included == null ? -1 : indexOfLayout(included, child.getTag());
            if (k >= 0) {
                bindings[includes.b[index][k]] = DataBindingUtil.bind(component, child, includes.c[index][k]);
            } else {
                a(component, child, bindings, includes, viewsWithIds, false);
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

    public static class f_2 {
        public final String[][] a;
        public final int[][] b;
        public final int[][] c;

        public f_2(int bindingCount) {
            a = new String[bindingCount][];
            b = new int[bindingCount][];
            c = new int[bindingCount][];
        }
    }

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
            if (!registering && ViewDataBinding.this.a(localFieldId, data, 0)) {
                f();
            }
        }
    }
}
