/*
 * Boolean LiveData that mirrors whether the watched LiveData's value passes a Validator. It is set
 * through a ValidationObserver, so every value it holds is a non-null Boolean.
 */
package app.livedata.validation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

public class ValidatedLiveData<T> extends MediatorLiveData<Boolean> {

    public final ValidationObserver<T> validator;

    public ValidatedLiveData(LiveData<T> data, Validator<T> validator) {
        final MediatorLiveData<Boolean> validatedLiveData = this;
        this.validator = new ValidationObserver<T>(validator) {
            @Override
            protected void onValidated(Boolean isValid) {
                validatedLiveData.setValue(isValid);
            }
        };
        // The flag updates only while this mediator has an active observer, because
        // MediatorLiveData observes its sources only then.
        addSource(data, this.validator);
    }

    public Object[] getArgs() {
        return validator.validator.getArgs();
    }
}
