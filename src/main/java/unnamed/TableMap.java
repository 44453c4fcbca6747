package unnamed;

import java.util.HashMap;

/**
 * Table name to entry map of the infoc templates (kfmt.dat).
 */
public class TableMap<K, V> extends HashMap<K, V> {
}
