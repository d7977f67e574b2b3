package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the cut-out; dragging it moves it and two fingers scale it.
 */
public class CroppedImageView extends View {
	private final Bitmap bitmap;
	private final MultiTouchTracker tracker = new MultiTouchTracker(2);
	final Vector2D position = new Vector2D();
	float scale = 1;

	public CroppedImageView(Context context, Bitmap bitmap) {
		super(context);
		this.bitmap = bitmap;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		tracker.onTouchEvent(event);
		if (tracker.countActivePointers() == 1) {
			// The one finger left holds the slot of its pointer id.
			Vector2D step = tracker.getMovement(tracker.isActive(0) ? 0 : 1);
			position.x += step.x;
			position.y += step.y;
		} else if (tracker.countActivePointers() == 2) {
			// The distance between the fingers now, against the distance at their last step.
			float before = tracker.getAnchoredPairMovement(0, 1).lengthSquared();
			float now = tracker.getPairMovement(0, 1).lengthSquared();
			// This guards against division by zero when the fingers met at their last step.
			// Example: 100 px apart, then 150 px, gives 22500 / 10000 = 2.25, sqrt 1.5, so scale
			// grows by half. Any other pointer count changes nothing.
			if (before > 0) {
				scale *= (float) Math.sqrt(now / before);
			}
		}
		invalidate();
		// Consuming every event, ACTION_DOWN included, keeps the rest of the gesture coming to
		// this view.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		// Translate comes before scale, so the cut-out grows from its top-left corner, which stays
		// at position.
		canvas.translate(position.x, position.y);
		canvas.scale(scale, scale);
		canvas.drawBitmap(bitmap, 0, 0, null);
		canvas.restore();
	}
}
