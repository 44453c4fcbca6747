/*
 * Callbacks for an ad's show, click, reward and close events, each keyed by ad type.
 */
package unnamed;

public interface AdEventListener {
  void onShow(String adType);
  
  void onClick(String adType);
  
  void onReward(String adType, double info);
  
  void onClose(String adType);
}
