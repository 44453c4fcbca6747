package unnamed;

/**
 * 空实现的 Marker
 */
public interface EmptyMarker2 extends Marker {
}
