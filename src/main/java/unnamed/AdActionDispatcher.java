/*
 * Routes an AdAction and its AdWorker through an ordered chain of ActionListener handlers,
 * stopping at the first handler that returns true. Handlers run in the order addHandler received
 * them. The shared instance from getInstance keeps one list for all its callers.
 */
package unnamed;

import com.obraren.analysis.behavior.AdAction;
import com.obraren.sceneadsdk.adcore.core.AdWorker;

import java.util.ArrayList;
import java.util.List;

public class AdActionDispatcher {
    /**
     * Created on the first getInstance call. The public constructor still allows separate
     * dispatchers with their own handler lists.
     */
    private static AdActionDispatcher instance;

    private final List<ActionListener> handlers = new ArrayList<>();

    public static AdActionDispatcher getInstance() {
        if (instance == null) {
            instance = new AdActionDispatcher();
        }
        return instance;
    }

    public AdActionDispatcher() {
    }

    public void clearHandlers(){
        if (handlers.size() > 0) {
            handlers.clear();
        }
    }

    // Hands the action to each handler in turn until one reports it as handled
    public void dispatch(AdAction action, AdWorker adWorker) {
        for (ActionListener h : handlers) {
            if (h.onAction(action, adWorker)) {
                break;
            }
        }
    }

    /**
     * Returns this so that several addHandler calls can be chained in one expression.
     */
    public AdActionDispatcher addHandler(ActionListener handler) {
        handlers.add(handler);
        return this;
    }
}
