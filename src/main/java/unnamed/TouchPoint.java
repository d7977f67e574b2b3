package unnamed;

/**
 * A point of the outline drawn in DrawView.
 */
public class TouchPoint {
	/**
	 * Both coordinates are 0 until set.
	 */
	public float x, y;
}
