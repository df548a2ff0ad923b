/*
 * A MediatorLiveData whose value is recomputed by a Combiner from all sources whenever any single
 * source changes. The changed value itself is ignored.
 */
package app.livedata.validation;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

public class CombinedLiveData<T> extends MediatorLiveData<T> {

    public CombinedLiveData(Combiner<T> combiner, LiveData<T>... sources) {
        Observer<T> observer = new Observer<T>() {
                    @Override
                    public void onChanged(@Nullable T ignored) {
                        // The combiner reads every source's current value, so a source that has
                        // never been set contributes null.
                        T t = combiner.combine(sources);
                        setValue(t);
                    }
                };
        for(LiveData<T> source : sources) {
            addSource(source, observer);
        }
    }

    public interface Combiner<T> {
        T combine(LiveData<T>[] data);
    }
}
