package unnamed;

/**
 * 下拉刷新布局（SmartRefresh 的 RefreshLayout），这里只作参数类型
 */
public interface RefreshLayout {
}
