package unnamed;

/**
 * A node of an accessibility action step (see ActionBean).
 */
public class ActionExtra extends ActionNode {
}
