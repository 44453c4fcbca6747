package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * A service that {@link com.obraren.tool.router.ProviderRouter} finds by its route.
 */
public interface ToolService extends IProvider {
}
