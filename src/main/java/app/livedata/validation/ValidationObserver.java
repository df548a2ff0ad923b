/*
 * Observer that runs each changed value through a Validator and passes the boolean result to the
 * subclass's onValidated hook.
 */
package app.livedata.validation;

import androidx.lifecycle.Observer;

public abstract class ValidationObserver<T> implements Observer<T> {

    public final Validator<T> validator;

    public ValidationObserver(Validator<T> validator) {
        this.validator = validator;
    }

    @Override
    public void onChanged(T t) {
        boolean valid = validator.isValid(t);
        onValidated(valid);
    }

    protected abstract void onValidated(Boolean validator);
}
