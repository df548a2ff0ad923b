/*
 * Validator that accepts values strictly between min and max and reports both bounds as format
 * arguments.
 */
package app.livedata.validation;

public class RangeValidator<T extends Comparable<T>> implements Validator<T>{
    public final T min;
    public final T max;

    public RangeValidator(T min, T max) {
        this.min = min;
        this.max = max;
    }
    @Override
    public boolean isValid(T data) {
        // Bounds are exclusive: with 0 and 20, both 0 and 20 fail. data must be non-null.
        return data.compareTo(min) > 0 && data.compareTo(max) < 0;
    }

    @Override
    public  Object[] getArgs() {
        return new Comparable[]{min, max};
    }
}
