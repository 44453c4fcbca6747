/*
 * Contract for computing a value between a start and an end value at a fraction.
 */
package unnamed;

public interface Evaluator<T> {

    T evaluate(float fraction, T startValue, T endValue);
}
