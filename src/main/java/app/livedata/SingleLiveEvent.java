/*
 * A MutableLiveData that delivers each value set through setValue to at most one observer
 * callback. setValue raises the shared pending flag, and every wrapped observer tries to clear it
 * atomically. Only the wrapper that clears it forwards the value, so a value already consumed is
 * not replayed to an observer that attaches or resumes later.
 */
package app.livedata;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("TaintInterProcessCommunication")
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        if(hasActiveObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }
        super.observe(owner, new Observer<T>() {

            @Override
            public void onChanged(@Nullable T value) {
                // compareAndSet makes the check and the reset one step, so two wrappers cannot
                // both see the flag as raised.
                if(pending.compareAndSet(true, false)) {
                    observer.onChanged(value);
                }
            }
        }
        );
    }

    @Override
    public void setValue(@Nullable T value) {
        pending.set(true);
        super.setValue(value);
    }
}
