package unnamed;

import android.view.animation.Interpolator;

import java.util.ArrayList;

/**
 * This class provides specialized support for evaluating Float values
 * with the animation framework in an optimized way.
 */
class FloatKeyframeSet extends KeyframeSet {
    /**
     * Cache for the two-keyframe fast path, filled on the first interpolate call. Later changes to
     * those two keyframes' values are not picked up.
     */
    private float firstValue;
    private float lastValue;
    private float deltaValue;
    private boolean firstTime = true;

    public FloatKeyframeSet(Keyframe.FloatKeyframe... keyframes) {
        super(keyframes);
    }

    /**
     * {@inheritDoc}
     */
    @Override public Object getValue(float fraction) {
        return interpolate(fraction);
    }

    /**
     * {@inheritDoc}
     */
    @Override public FloatKeyframeSet clone() {
        // Each keyframe is cloned, so the copy shares no keyframe objects. The new set starts with
        // firstTime true and fills its own cache.
        ArrayList<Keyframe> keyframes = this.keyframes;
        int numKeyframes = keyframes.size();
        Keyframe.FloatKeyframe[] newKeyframes = new Keyframe.FloatKeyframe[numKeyframes];
        for (int i = 0; i < numKeyframes; ++i) {
            newKeyframes[i] = (Keyframe.FloatKeyframe) keyframes.get(i).clone();
        }
        FloatKeyframeSet newSet = new FloatKeyframeSet(newKeyframes);
        return newSet;
    }

    /**
     * Gets the animated value, given the elapsed fraction of the animation (interpolated by the
     * animation's interpolator) and the evaluator used to interpolate between the values.
     * This function maps the input fraction to the appropriate keyframe interval and a
     * fraction between them and returns the interpolated value. Note that the input fraction
     * may fall outside the 0-1 range, in which case this method will return the value computed
     * by linear interpolation on the first and last keyframe intervals.
     *
     * @param fraction The elapsed fraction of the animation (0 to 1)
     * @return The animated value
     */
    public float interpolate(float fraction) {
        int numKeyframes = this.count;
        // Two keyframes use the set-wide interpolator, not a per-keyframe one. For values 10 and
        // 30, fraction 0.25 gives 10 + 0.25 * 20 = 15.
        if (numKeyframes == 2) {
            if (firstTime) {
                firstTime = false;
                firstValue = ((Keyframe.FloatKeyframe) keyframes.get(0)).getFloatValue();
                lastValue = ((Keyframe.FloatKeyframe) keyframes.get(1)).getFloatValue();
                deltaValue = lastValue - firstValue;
            }
            if (interpolator != null) {
                fraction = interpolator.getInterpolation(fraction);
            }
            if (evaluator == null) {
                return firstValue + fraction * deltaValue;
            } else {
                return ((Number) evaluator.evaluate(fraction, firstValue, lastValue)).floatValue();
            }
        }
        // Below 0 the first interval is extended. For fractions 0 and 0.5 with values 0 and 100,
        // fraction -0.1 gives an interval fraction of -0.2, so the value is -20.
        if (fraction <= 0f) {
            final Keyframe.FloatKeyframe prevKeyframe = (Keyframe.FloatKeyframe) keyframes.get(0);
            final Keyframe.FloatKeyframe nextKeyframe = (Keyframe.FloatKeyframe) keyframes.get(1);
            final float prevValue = prevKeyframe.getFloatValue();
            final float nextValue = nextKeyframe.getFloatValue();
            final float prevFraction = prevKeyframe.getFraction();
            final float nextFraction = nextKeyframe.getFraction();
            final Interpolator interpolator = nextKeyframe.getInterpolator();
            if (interpolator != null) {
                fraction = interpolator.getInterpolation(fraction);
            }
            final float intervalFraction = (fraction - prevFraction) / (nextFraction - prevFraction);
            if (evaluator == null) {
                return prevValue + intervalFraction * (nextValue - prevValue);
            } else {
                return ((Number) evaluator.evaluate(intervalFraction, prevValue, nextValue)).floatValue();
            }
        } else if (fraction >= 1f) {
            // At or above 1 the last interval is extended the same way, so results may pass the
            // last value.
            final Keyframe.FloatKeyframe prevKeyframe = (Keyframe.FloatKeyframe) keyframes.get(numKeyframes - 2);
            final Keyframe.FloatKeyframe nextKeyframe = (Keyframe.FloatKeyframe) keyframes.get(count - 1);
            final float prevValue = prevKeyframe.getFloatValue();
            final float nextValue = nextKeyframe.getFloatValue();
            final float prevFraction = prevKeyframe.getFraction();
            final float nextFraction = nextKeyframe.getFraction();
            final Interpolator interpolator = nextKeyframe.getInterpolator();
            if (interpolator != null) {
                fraction = interpolator.getInterpolation(fraction);
            }
            final float intervalFraction = (fraction - prevFraction) / (nextFraction - prevFraction);
            if (evaluator == null) {
                return prevValue + intervalFraction * (nextValue - prevValue);
            } else {
                return ((Number) evaluator.evaluate(intervalFraction, prevValue, nextValue)).floatValue();
            }
        }
        Keyframe.FloatKeyframe prevKeyframe = (Keyframe.FloatKeyframe) keyframes.get(0);
        // Finds the first keyframe whose fraction is above the input. That keyframe's interpolator
        // reshapes the whole fraction before it is scaled to the interval. For 0.5 → 100 and 1.0 →
        // 200, fraction 0.75 gives an interval fraction of 0.5, so the value is 150.
        for (int i = 1; i < count; ++i) {
            Keyframe.FloatKeyframe nextKeyframe = (Keyframe.FloatKeyframe) keyframes.get(i);
            if (fraction < nextKeyframe.getFraction()) {
                final Interpolator interpolator = nextKeyframe.getInterpolator();
                if (interpolator != null) {
                    fraction = interpolator.getInterpolation(fraction);
                }
                final float intervalFraction = (fraction - prevKeyframe.getFraction()) /
                        (nextKeyframe.getFraction() - prevKeyframe.getFraction());
                final float prevValue = prevKeyframe.getFloatValue();
                final float nextValue = nextKeyframe.getFloatValue();
                if (evaluator == null) {
                    return prevValue + intervalFraction * (nextValue - prevValue);
                } else {
                    return ((Number) evaluator.evaluate(intervalFraction, prevValue,
                            nextValue)).floatValue();
                }
            }
            prevKeyframe = nextKeyframe;
        }
        // shouldn't get here
        return ((Number) keyframes.get(count - 1).getValue()).floatValue();
    }

}
