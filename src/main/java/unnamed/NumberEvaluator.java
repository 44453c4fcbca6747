/*
 * Interpolates linearly between two numbers as floats. For example, a fraction of 0.25 from 10 to
 * 20 gives 12.5.
 */
package unnamed;

public class NumberEvaluator implements Evaluator<Number> {
    @Override
    public Float evaluate(float fraction, Number startValue, Number endValue) {
        float startFloat = startValue.floatValue();
        return startFloat + fraction * (endValue.floatValue() - startFloat);
    }
}
