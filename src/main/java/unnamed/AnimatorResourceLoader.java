/*
 * Inflates animator XML resources into animation objects. loadAnimator opens the resource's parser
 * and hands it to parseRoot. parseRoot wraps the parser in an AttributeSet and calls
 * parseChildren, which walks start tags recursively and builds an ObjectAnimator, ValueAnimator or
 * AnimatorSet for each tag. Both leaf kinds share parseAnimatorValues for values, timing, repeat
 * and interpolator settings, and parsePropertyHolder adds the property name. The AttributeSet
 * always reflects the tag the parser is on, so each tag's attributes are read before the parser
 * moves past it.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.util.Xml;
import android.view.animation.AnimationUtils;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ArgbEvaluator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AnimatorResourceLoader {

    /**
     * Ordering value read from a set tag: 0 plays the children together, and parseChildren treats
     * any other value as sequential.
     */
    private static final int ORDERING_TOGETHER = 0;

    private static final int DEFAULT_ORDERING = ORDERING_TOGETHER;

    private static final int ORDERING_SEQUENTIAL = 1;

    private static final int CHILD_ORDERING_LAST = 2;

    /**
     * NONE_FLAG (0) serves both as a default value and as index 0 into ORDERING_ATTRS and
     * ANIMATOR_ATTRS; index 0 in ANIMATOR_ATTRS is the interpolator.
     */
    private static final int NONE_FLAG = 0;

    private static final int DEFAULT_FLAG = NONE_FLAG;

    /**
     * Indices into ANIMATOR_ATTRS, fixed by that array's order: valueTo is entry 6, repeatCount is
     * 3, repeatMode is 4 and valueFrom is 5.
     */
    private static final int VALUE_TO_ATTR = 6;

    private static final int REPEAT_COUNT_ATTR = 3;

    private static final int REPEAT_MODE_ATTR = 4;

    private static final int VALUE_FROM_ATTR = 5;

    private static final int UNSET_FLAG = NONE_FLAG;

    private static final int[] ORDERING_ATTRS = {
        android.R.attr.ordering
    };

    private static final int[] PROPERTY_NAME_ATTRS = {
        android.R.attr.propertyName
    };

    /**
     * The TypedArray from obtainStyledAttributes is indexed by position in this array, so
     * reordering the entries breaks every index constant above and below.
     */
    private static final int[] ANIMATOR_ATTRS = {
        android.R.attr.interpolator,
        android.R.attr.duration,
        android.R.attr.startOffset,
        android.R.attr.repeatCount,
        android.R.attr.repeatMode,
        android.R.attr.valueFrom,
        android.R.attr.valueTo,
        android.R.attr.valueType
    };

    /**
     * Works out to 2 + 5 = 7, the index of valueType in ANIMATOR_ATTRS.
     */
    private static final int VALUE_TYPE_ATTR = CHILD_ORDERING_LAST + 5;


    /**
     * Builds an ObjectAnimator for an objectAnimator tag. The shared animator attributes are
     * applied first, then propertyName is read at index 0 of a separate TypedArray. It must be
     * called while the parser sits on that tag's start.
     */
    private static ObjectAnimator parsePropertyHolder(
            Context context,
            AttributeSet attributeSet) throws Resources.NotFoundException {

        ObjectAnimator propertyInfo = new ObjectAnimator();
        parseAnimatorValues(context, attributeSet, propertyInfo);

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, PROPERTY_NAME_ATTRS);
        String fromValues = typedArray.getString(0);
        propertyInfo.setPropertyName(fromValues);
        typedArray.recycle();

        return propertyInfo;
    }


    /**
     * Reads the tags nested under the parser's current position until the matching end tag or the
     * end of the document. Each start tag yields one animator. When animatorSet is non-null, these
     * animators are collected and attached to it, together if animGroup is 0 and in sequence
     * otherwise. Returns the last animator built at this level, or null if there was none.
     */
    private static Animator parseChildren(
            Context context,
            XmlPullParser xmlPullParser,
            AttributeSet attributeSet,
            AnimatorSet animatorSet,
            int animGroup) throws XmlPullParserException, IOException {

        Animator animator = null;
        List<Animator> animatorList = null;

        // The depth at entry marks where to stop. For a set at depth 1 whose children are at depth
        // 2, the set's own end tag has depth 1 and ends the loop, while the children's end tags at
        // depth 2 do not.
        int depth = xmlPullParser.getDepth();

        while (true) {
            int type1 = xmlPullParser.next();
            if ((type1 == XmlPullParser.END_TAG && xmlPullParser.getDepth() <= depth) || type1 == XmlPullParser.END_DOCUMENT) {
                // With no enclosing set (the root call) or a set with no children, no play call is
                // made.
                if (animatorSet != null && (animatorList != null)) {
                    Animator[] animators = new Animator[animatorList.size()];
                    int i = 0;
                    for (Animator mAnimator : animatorList) {
                        animators[i] = mAnimator;
                        ++i;
                    }
                    if (animGroup == DEFAULT_ORDERING) {
                        animatorSet.playTogether(animators);
                    } else {
                        animatorSet.playSequentially(animators);
                    }
                }

                return animator;
            }

            // Text, comments and the end tags of deeper elements are skipped here.
            if (type1 != XmlPullParser.START_TAG) {
                continue;
            }

            String name = xmlPullParser.getName();

            if (name.equals("objectAnimator")) {
                animator = parsePropertyHolder(context, attributeSet);
            } else if (name.equals("animator")) {
                // Passing null makes parseAnimatorValues create a fresh ValueAnimator.
                animator = parseAnimatorValues(context, attributeSet, null);
            } else if (name.equals("set")) {
                animator = new AnimatorSet();
                // Ordering is read before recursing, because the recursive call moves the parser,
                // and with it the AttributeSet, off this tag.
                TypedArray typedArray = context.obtainStyledAttributes(attributeSet, ORDERING_ATTRS);
                TypedValue typedValue = new TypedValue();

                typedArray.getValue(NONE_FLAG, typedValue);
                // Only a decimal-int value is used; a missing or differently typed value falls
                // back to 0, so the children play together.
                int ordering = (typedValue.type == TypedValue.TYPE_INT_DEC) ? typedValue.data : DEFAULT_ORDERING;
                // The recursive call's return value is dropped; this level records the set itself.
                parseChildren(context, xmlPullParser, attributeSet, (AnimatorSet) animator, ordering);
                typedArray.recycle();
            } else {
                // Any tag other than the three known names stops parsing with an unchecked
                // exception, which loadAnimator does not convert.
                throw new RuntimeException("Unknown animator name: " + xmlPullParser.getName());
            }

            // At the root level animatorSet is null, so nothing is collected and only the last
            // animator survives as the return value.
            if (animatorSet != null) {
                if (animatorList == null) {
                    animatorList = new ArrayList<>();
                }
                animatorList.add(animator);
            }
        }
    }

    /**
     * Fills the given ValueAnimator, or a new one when the argument is null, from the current
     * tag's attributes: values, evaluator, start delay, duration, repeat settings and
     * interpolator. Duration and start offset default to 0 when absent.
     */
    private static ValueAnimator parseAnimatorValues(
            Context context,
            AttributeSet attributeSet,
            ValueAnimator valueAnimator
    ) throws Resources.NotFoundException {

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, ANIMATOR_ATTRS);
        long duration = typedArray.getInt(1, NONE_FLAG);
        long startOffset = typedArray.getInt(2, NONE_FLAG);
        int valueType = typedArray.getInt(VALUE_TYPE_ATTR, NONE_FLAG);
        ValueAnimator valueAnimator2 = (valueAnimator == null) ? new ValueAnimator() : valueAnimator;
        // A valueType of 0 selects float values; any other valueType selects int values.
        boolean gotValues = (valueType == NONE_FLAG);

        TypedValue typedValue = typedArray.peekValue(VALUE_FROM_ATTR);
        boolean hasFrom = (typedValue != null);
        int fromValuesType = hasFrom ? typedValue.type : NONE_FLAG;
        typedValue = typedArray.peekValue(VALUE_TO_ATTR);
        boolean hasTo = (typedValue != null);
        int toValuesType = hasTo ? typedValue.type : NONE_FLAG;
        // A color literal in either valueFrom or valueTo forces the int path and an ArgbEvaluator,
        // whatever valueType says. Example: valueFrom "#ff0000" and valueTo "#0000ff" are both
        // color-typed, so both are read with getColor and passed to setIntValues.
        boolean isColor = (hasFrom && (fromValuesType >= TypedValue.TYPE_FIRST_COLOR_INT) && (fromValuesType <= TypedValue.TYPE_LAST_COLOR_INT)) ||
            (hasTo && (toValuesType >= TypedValue.TYPE_FIRST_COLOR_INT) && (toValuesType <= TypedValue.TYPE_LAST_COLOR_INT));
        if (isColor) {
            gotValues = false;
        }

        if (gotValues) {
            if (hasFrom) {
                float f;
                // getDimension converts dimension values to pixels; values of other types are read
                // with getFloat.
                if (fromValuesType == TypedValue.TYPE_DIMENSION) {
                    f = typedArray.getDimension(VALUE_FROM_ATTR, 0.0f);
                } else {
                    f = typedArray.getFloat(VALUE_FROM_ATTR, 0.0f);
                }
                if (hasTo) {
                    float f2 = (toValuesType == TypedValue.TYPE_DIMENSION) ? typedArray.getDimension(VALUE_TO_ATTR, 0.0f) : typedArray.getFloat(VALUE_TO_ATTR, 0.0f);
                    valueAnimator2.setFloatValues(f, f2);
                } else {
                    valueAnimator2.setFloatValues(f);
                }
            } else {
                // Also reached when neither valueFrom nor valueTo is present: toValuesType is then
                // 0, getFloat returns its default, and the animator gets the single value 0.0f.
                float f2 = (toValuesType == TypedValue.TYPE_DIMENSION) ? typedArray.getDimension(VALUE_TO_ATTR, 0.0f) : typedArray.getFloat(VALUE_TO_ATTR, 0.0f);
                valueAnimator2.setFloatValues(f2);
            }
        } else {
            if (hasFrom) {
                int f = 0;
                if (fromValuesType == TypedValue.TYPE_DIMENSION) {
                    // Dimensions are converted to pixels and truncated to int; for example, 4dp at
                    // a display density of 2 gives 8.0, then 8.
                    f = (int) typedArray.getDimension(VALUE_FROM_ATTR, 0.0f);
                } else if (fromValuesType >= TypedValue.TYPE_FIRST_COLOR_INT && fromValuesType <= TypedValue.TYPE_LAST_COLOR_INT) {
                    f = typedArray.getColor(VALUE_FROM_ATTR, 0);
                } else {
                    f = typedArray.getInt(VALUE_FROM_ATTR, 0);
                }
                int i2 = 0;
                if (hasTo) {
                    if (toValuesType == TypedValue.TYPE_DIMENSION) {
                        i2 = (int) typedArray.getDimension(VALUE_TO_ATTR, 0.0f);
                    } else if (toValuesType >= TypedValue.TYPE_FIRST_COLOR_INT && toValuesType <= TypedValue.TYPE_LAST_COLOR_INT) {
                        i2 = typedArray.getColor(VALUE_TO_ATTR, 0);
                    } else {
                        i2 = typedArray.getInt(VALUE_TO_ATTR, 0);
                    }
                    valueAnimator2.setIntValues(f, i2);
                } else {
                    valueAnimator2.setIntValues(f);
                }
            } else if (hasTo) {
                int i3 = 0;
                if (toValuesType == TypedValue.TYPE_DIMENSION) {
                    i3 = (int) typedArray.getDimension(VALUE_TO_ATTR, 0.0f);
                } else if (toValuesType >= TypedValue.TYPE_FIRST_COLOR_INT && toValuesType <= TypedValue.TYPE_LAST_COLOR_INT) {
                    i3 = typedArray.getColor(VALUE_TO_ATTR, 0);
                } else {
                    i3 = typedArray.getInt(VALUE_TO_ATTR, 0);
                }

                valueAnimator2.setIntValues(i3);
            }
        }
        // an evaluator applies only to values that are already set
        if (isColor) {
            valueAnimator2.setEvaluator(new ArgbEvaluator());
        }
        valueAnimator2.setStartDelay(startOffset);
        valueAnimator2.setDuration(duration);

        // Repeat count and mode are applied only when the tag defines them; otherwise the animator
        // keeps whatever it already has.
        if (typedArray.hasValue(REPEAT_COUNT_ATTR)) {
            valueAnimator2.setRepeatCount(typedArray.getInt(REPEAT_COUNT_ATTR, 0));
        }

        if (typedArray.hasValue(REPEAT_MODE_ATTR)) {
            valueAnimator2.setRepeatMode(typedArray.getInt(REPEAT_MODE_ATTR, 1));
        }

        // getResourceId returns 0 when no interpolator is given, so only a positive id is loaded.
        int interpolatorId = typedArray.getResourceId(NONE_FLAG, NONE_FLAG);
        if (interpolatorId > NONE_FLAG) {
            valueAnimator2.setInterpolator(AnimationUtils.loadInterpolator(context, interpolatorId));
        }

        // Recycled only after the last attribute read; the TypedArray must not be touched after
        // this.
        typedArray.recycle();

        return valueAnimator2;
    }


    /**
     * Returns the animator built from an animator XML resource. Parser and IO errors are rethrown
     * as Resources.NotFoundException carrying the id in hex, with the original exception as cause;
     * for example, id 255 gives a message ending in "#0xff".
     */
    public static Animator loadAnimator(Context context, int resourceId) throws Resources.NotFoundException {
        XmlResourceParser xmlResourceParser = null;

        try {
            xmlResourceParser = context.getResources().getAnimation(resourceId);
            return parseRoot(context, xmlResourceParser);
        } catch (XmlPullParserException e) {
            Resources.NotFoundException rnf = new Resources.NotFoundException("Can't load animation resource ID #0x" + Integer.toHexString(resourceId));
            rnf.initCause(e);
            throw rnf;
        } catch (IOException e) {
            Resources.NotFoundException rnf = new Resources.NotFoundException("Can't load animation resource ID #0x" + Integer.toHexString(resourceId));
            rnf.initCause(e);
            throw rnf;
        } finally {
            // The parser is closed on success and on every thrown exception, as long as
            // getAnimation returned one.
            if (xmlResourceParser != null) {
                xmlResourceParser.close();
            }
        }
    }


    private static Animator parseRoot(
            Context context,
            XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {

        // The AttributeSet is a view over the parser, so it reports the attributes of whatever tag
        // the parser is currently on.
        AttributeSet attributeSet = Xml.asAttributeSet(xmlPullParser);

        // No set is passed, so top-level elements are not collected, the ordering argument goes
        // unused, and the last top-level animator is returned.
        return parseChildren(context, xmlPullParser, attributeSet, null, DEFAULT_FLAG);
    }

}
