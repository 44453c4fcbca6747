/*
 * Abstract ForegroundController base whose behaviour is supplied by subclasses.
 */
package unnamed;

import app.foreground.ForegroundController;

import java.util.ArrayList;

public abstract class AbstractCollector implements ForegroundController {

	public AbstractCollector() {
		new ArrayList<>();
	}
}
