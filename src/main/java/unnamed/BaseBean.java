package unnamed;

/** Common base of the game server's response beans. */
public class BaseBean {
}
