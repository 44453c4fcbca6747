package unnamed;

public interface AdType {
    String OTHER = "other";//其他广告
    String SPLASH = "splash";//开屏广告
    String BANNER = "banner";//banner广告
    String REWARDED = "rewarded";//激励广告
    String INTERSTITIAL = "interstitial";//插屏广告
    String FLOW = "flow";//信息流广告
}
