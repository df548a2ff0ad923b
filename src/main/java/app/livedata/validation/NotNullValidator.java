/*
 * Validator that passes any non-null value and reports no format arguments.
 */
package app.livedata.validation;

public class NotNullValidator<T> implements Validator<T>{
    @Override
    public boolean isValid(T t) {
        return t != null;
    }

    @Override
    public Object[] getArgs() {
        return new Object[]{};
    }
}
