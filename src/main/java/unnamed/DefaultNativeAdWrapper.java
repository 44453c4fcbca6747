package unnamed;

/**
 * 普通原生广告包装类
 */
public class DefaultNativeAdWrapper extends BaseAdWrapper {

}
