package unnamed;

/**
 * A 2D vector of touch positions and movements.
 */
public class Vector2D {
	public float x, y;

	public Vector2D() {
	}

	public Vector2D(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Vector2D(Vector2D v) {
		this(v.x, v.y);
	}

	/** a minus b */
	public static Vector2D subtract(Vector2D a, Vector2D b) {
		return new Vector2D(a.x - b.x, a.y - b.y);
	}

	/**
	 * No square root is taken; for example, (3, 4) gives 25. Compare squared lengths, or take the
	 * root of their ratio.
	 */
	public float lengthSquared() {
		return x * x + y * y;
	}

	public void set(Vector2D v) {
		x = v.x;
		y = v.y;
	}
}
