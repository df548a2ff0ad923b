/*
 * Contract for a value check plus the arguments that describe its limits.
 */
package app.livedata.validation;

public interface Validator<T> {
    boolean isValid(T t);
    Object[] getArgs();
}
