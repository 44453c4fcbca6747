/*
 * Contract for a popup service found by route: show receives a context and an ActivityHandler,
 * while dismiss takes no arguments.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * A popup service that {@link com.obraren.tool.router.ProviderRouter#getInitProvider()} finds by
 * its route: shows its popup over the activities that the handler accepts.
 */
public interface PopupProvider extends IProvider {

    void show(Context context, ActivityHandler activityHandler);

    void dismiss();
}
