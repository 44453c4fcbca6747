/*
 * Page callbacks covering scroll state, scroll offsets, page selection, and release, load and
 * destroy events.
 */
package unnamed;

/**
 * viewpager回调
 */
public interface PagerCallback {
    void onPageScrollStateChanged(int position);

    void onPageScrolled(int currentPosition, float nextPageOffset, int nextPageOffsetPixels);

    void onPageSelected(int position);

    void onPageReleased();

    void onPageLoaded();

    void onPageDestroyed();
}
