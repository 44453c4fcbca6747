/*
 * Keeps ordered keyframes and turns an animation fraction into a value. The factory methods spread
 * raw values evenly over 0 to 1. ofKeyframes returns the float or int subclass when every keyframe
 * has that type. getValue finds the interval holding the fraction, applies the end keyframe's
 * interpolator, rescales the fraction to that interval and passes it to the evaluator. The
 * evaluator starts null, so setEvaluator must be called before getValue. clone copies the
 * keyframes but not the evaluator.
 */
package unnamed;

import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.Keyframe.FloatKeyframe;
import unnamed.Keyframe.IntKeyframe;
import unnamed.Keyframe.ObjectKeyframe;

/**
 * Holds a collection of keyframes and calculates the values between those keyframes
 * for a given fraction.
 */
class KeyframeSet {
    /**
     * Fixed at construction. getValue reads index 1 and index count - 2, so it needs at least two
     * keyframes.
     */
    int count;
    Keyframe firstKeyframe;
    Keyframe lastKeyframe;
    /**
     * Taken from the last keyframe and used only on the two-keyframe path of getValue.
     */
    Interpolator interpolator;
    ArrayList<Keyframe> keyframes;
    /**
     * Null until setEvaluator is called. Every path of getValue except the final fallback
     * dereferences it.
     */
    Evaluator evaluator;

    public static KeyframeSet ofKeyframes(Keyframe... keyframes) {
        int numKeyframes = keyframes.length;
        boolean hasFloat = false;
        boolean hasInt = false;
        boolean hasOther = false;
        for (int i = 0; i < numKeyframes; ++i) {
            if (keyframes[i] instanceof FloatKeyframe) {
                hasFloat = true;
            } else if (keyframes[i] instanceof IntKeyframe) {
                hasInt = true;
            } else {
                hasOther = true;
            }
        }
        // Any mix of types, or an empty array, falls through to the base class. For an empty
        // array, the constructor's get(0) then throws IndexOutOfBoundsException.
        if (hasFloat && !hasInt && !hasOther) {
            FloatKeyframe[] floatKeyframes = new FloatKeyframe[numKeyframes];
            for (int i = 0; i < numKeyframes; ++i) {
                floatKeyframes[i] = (FloatKeyframe) keyframes[i];
            }
            return new FloatKeyframeSet(floatKeyframes);
        } else if (hasInt && !hasFloat && !hasOther) {
            IntKeyframe[] intKeyframes = new IntKeyframe[numKeyframes];
            for (int i = 0; i < numKeyframes; ++i) {
                intKeyframes[i] = (IntKeyframe) keyframes[i];
            }
            return new IntKeyframeSet(intKeyframes);
        } else {
            return new KeyframeSet(keyframes);
        }
    }

    public static KeyframeSet ofInt(int... values) {
        int numKeyframes = values.length;
        // Always allocates at least two slots. A single value becomes a start keyframe at 0,
        // created without a value, and an end keyframe at 1 that holds the value.
        IntKeyframe keyframes[] = new IntKeyframe[Math.max(numKeyframes,2)];
        if (numKeyframes == 1) {
            keyframes[0] = (IntKeyframe) Keyframe.ofInt(0f);
            keyframes[1] = (IntKeyframe) Keyframe.ofInt(1f, values[0]);
        } else {
            // An empty values array reaches this line and throws ArrayIndexOutOfBoundsException on
            // values[0].
            keyframes[0] = (IntKeyframe) Keyframe.ofInt(0f, values[0]);
            for (int i = 1; i < numKeyframes; ++i) {
                // Even spacing: for values {10, 20, 30}, the fractions are 0, 0.5 and 1.
                keyframes[i] = (IntKeyframe) Keyframe.ofInt((float) i / (numKeyframes - 1), values[i]);
            }
        }
        return new IntKeyframeSet(keyframes);
    }

    public static KeyframeSet ofFloat(float... values) {
        int numKeyframes = values.length;
        // Same layout as ofInt, using float keyframes.
        FloatKeyframe keyframes[] = new FloatKeyframe[Math.max(numKeyframes,2)];
        if (numKeyframes == 1) {
            keyframes[0] = (FloatKeyframe) Keyframe.ofFloat(0f);
            keyframes[1] = (FloatKeyframe) Keyframe.ofFloat(1f, values[0]);
        } else {
            keyframes[0] = (FloatKeyframe) Keyframe.ofFloat(0f, values[0]);
            for (int i = 1; i < numKeyframes; ++i) {
                keyframes[i] = (FloatKeyframe) Keyframe.ofFloat((float) i / (numKeyframes - 1), values[i]);
            }
        }
        return new FloatKeyframeSet(keyframes);
    }

    public static KeyframeSet ofObject(Object... values) {
        int numKeyframes = values.length;
        // Same layout as ofInt, but the object keyframes go into a plain KeyframeSet.
        ObjectKeyframe keyframes[] = new ObjectKeyframe[Math.max(numKeyframes,2)];
        if (numKeyframes == 1) {
            keyframes[0] = (ObjectKeyframe) Keyframe.ofObject(0f);
            keyframes[1] = (ObjectKeyframe) Keyframe.ofObject(1f, values[0]);
        } else {
            keyframes[0] = (ObjectKeyframe) Keyframe.ofObject(0f, values[0]);
            for (int i = 1; i < numKeyframes; ++i) {
                keyframes[i] = (ObjectKeyframe) Keyframe.ofObject((float) i / (numKeyframes - 1), values[i]);
            }
        }
        return new KeyframeSet(keyframes);
    }

    /**
     * Needs at least one keyframe. The keyframes are expected to be sorted by fraction, because
     * getValue scans them in list order.
     */
    public KeyframeSet(Keyframe... keyframes) {
        count = keyframes.length;
        this.keyframes = new ArrayList<Keyframe> ();
        this.keyframes.addAll(Arrays.asList(keyframes));
        this.firstKeyframe = this.keyframes.get(0);
        this.lastKeyframe = this.keyframes.get(count - 1);
        this.interpolator = lastKeyframe.getInterpolator();
    }

    @Override
    public String toString() {
        // Lists each value followed by two spaces, after a leading space.
        String returnVal = " ";
        for (int i = 0; i < count; ++i) {
            returnVal += keyframes.get(i).getValue() + "  ";
        }
        return returnVal;
    }

    /**
     * Gets the value for the given fraction. The fraction is mapped to the matching keyframe
     * interval and the value is interpolated between the two keyframes of that interval.
     * A fraction outside the [0-1] bounds uses the two keyframes at the matching end.
     *
     * @param fraction The elapsed fraction of the animation
     */
    public Object getValue(float fraction) {
        // Only two keyframes: interpolate directly between them
        if (count == 2) {
            // The fraction is not rescaled by the keyframes' own fractions, so this path matches
            // the general one only when they sit at 0 and 1, as the factories place them.
            if (interpolator != null) {
                fraction = interpolator.getInterpolation(fraction);
            }
            return evaluator.evaluate(fraction, firstKeyframe.getValue(), lastKeyframe.getValue());
        }
        // Extrapolates along the first interval. With fractions 0, 0.5 and 1, an input of -0.25
        // gives an interval fraction of -0.5.
        if (fraction <= 0f) {
            Keyframe nextKeyframe = keyframes.get(1);
            Interpolator interpolator = nextKeyframe.getInterpolator();
            if (interpolator != null) {
                fraction = interpolator.getInterpolation(fraction);
            }
            float prevFraction = firstKeyframe.getFraction();
            float intervalFraction = (fraction - prevFraction) /
                    (nextKeyframe.getFraction() - prevFraction);
            return evaluator.evaluate(intervalFraction, firstKeyframe.getValue(),
                    nextKeyframe.getValue());
        } else if (fraction >= 1f) {
            // Extrapolates along the last interval. With the previous keyframe at 0.5, an input of
            // 1.0 gives (1 - 0.5) / 0.5 = 1.
            Keyframe prevKeyframe = keyframes.get(count - 2);
            Interpolator interpolator = lastKeyframe.getInterpolator();
            if (interpolator != null) {
                fraction = interpolator.getInterpolation(fraction);
            }
            float prevFraction = prevKeyframe.getFraction();
            float intervalFraction = (fraction - prevFraction) /
                    (lastKeyframe.getFraction() - prevFraction);
            return evaluator.evaluate(intervalFraction, prevKeyframe.getValue(),
                    lastKeyframe.getValue());
        }
        Keyframe prevKeyframe = firstKeyframe;
        for (int i = 1; i < count; ++i) {
            Keyframe nextKeyframe = keyframes.get(i);
            // The first keyframe whose fraction exceeds the input ends the interval. With
            // fractions 0, 0.5 and 1 and an input of 0.75, i=2 matches, and (0.75 - 0.5) / 0.5 =
            // 0.5.
            if (fraction < nextKeyframe.getFraction()) {
                Interpolator interpolator = nextKeyframe.getInterpolator();
                if (interpolator != null) {
                    // The interpolator changes the overall fraction before it is rescaled to the
                    // interval.
                    fraction = interpolator.getInterpolation(fraction);
                }
                float prevFraction = prevKeyframe.getFraction();
                float intervalFraction = (fraction - prevFraction) /
                        (nextKeyframe.getFraction() - prevFraction);
                // Apply the evaluator to the fraction to calculate the interpolated value
                return evaluator.evaluate(intervalFraction, prevKeyframe.getValue(),
                        nextKeyframe.getValue());
            }
            // Shifts the interval so the next iteration tests the following pair.
            prevKeyframe = nextKeyframe;
        }
        // No keyframe interval matched: fall back to the last keyframe's value
        return lastKeyframe.getValue();
    }

    /**
     * Sets the evaluator used when calculating animated values.
     *
     * @param evaluator The evaluator used to calculate animated values.
     */
    public void setEvaluator(Evaluator evaluator) {
        this.evaluator = evaluator;
    }

    @Override
    public KeyframeSet clone() {
        // Each keyframe is cloned and the constructor recomputes the first, last and interpolator
        // fields. The copy is a base KeyframeSet with a null evaluator until setEvaluator is
        // called.
        ArrayList<Keyframe> keyframes = this.keyframes;
        int numKeyframes = keyframes.size();
        Keyframe[] newKeyframes = new Keyframe[numKeyframes];
        for (int i = 0; i < numKeyframes; ++i) {
            Keyframe keyframe = keyframes.get(i);
            newKeyframes[i] = keyframe.clone();
        }
        KeyframeSet newSet = new KeyframeSet(newKeyframes);
        return newSet;
    }
}
