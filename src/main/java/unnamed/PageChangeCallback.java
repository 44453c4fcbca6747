package unnamed;

import java.util.List;

/**
 * 页面切换回调
 */
public interface PageChangeCallback {
	/**
	 * 分页回调
	 *
	 * @param changedPages 页面列表
	 */
	void onPagesUpdated(List<DualRect> changedPages);

	/**
	 * 分页回调
	 *
	 * @param state 状态
	 */
	void onPageScrollStateChanged(int state);

	/**
	 * onPageScrolled: callback function
	 *
	 * @param position             index
	 * @param positionOffset       offset
	 * @param positionOffsetPixels pixels
	 */
	void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

	/**
	 * onPageSelected: callback function
	 *
	 * @param position index
	 */
	void onPageSelected(int position);
}
