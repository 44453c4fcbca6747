// Stand-in for the support library's Fragment type, which ARouter's annotation processor (1.5.2)
// looks up by name while it builds route tables; an Android build's jetifier points that name at
// androidx. Nothing in the app uses this class.
package android.support.v4.app;

/**
 * Empty body: the support library's Fragment carries the full lifecycle and view methods, none of
 * which exist here.
 */
public class Fragment {
}
