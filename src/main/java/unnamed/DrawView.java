/*
 * Lets the user trace a closed outline over a bitmap by touch, then cuts the bitmap to that
 * outline. onTouch appends each touch position to the shared points list until the outline closes,
 * either by coming back near the first point or by lifting the finger after more than 12 points.
 * onDraw repaints the bitmap and the traced line from that list. Closing stops collection and
 * opens a dialog: Crop masks the source with the polygon of points and shows the result in
 * Final_Activity's upper layout, while Cancel calls reset.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import dol.copypastephoto.Final_Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * This is where we will draw image and catch user touch events 
 *
 */
public class DrawView extends View implements View.OnTouchListener {

	/**
	 * Static list of TouchPoint instances, shared by every DrawView and replaced each time one is
	 * constructed.
	 */
	public static List<TouchPoint> points;
	int minSpacing = 2;
	/**
	 * While true, every touch event adds a point; it turns false once the outline closes and goes
	 * back to true in reset.
	 */
	boolean collecting = true;
	/**
	 * First point of the current outline; the outline is closed by adding this same instance again
	 * at the end.
	 */
	TouchPoint startPoint = null;
	private static TouchPoint releasePoint = null;
	boolean hasStartPoint = false;
	TouchPoint lastDrawnPoint = null;

	Bitmap sourceBitmap;
	/**
	 * Holds the latest cropped result, written by the Crop button.
	 */
	public static Bitmap croppedBitmap;
	Paint paint;
	Context context;

	/**
	 * Reused across onDraw calls; it is replaced by an empty Path only when points is empty.
	 */
	public static Path path;
	public static CroppedImageView croppedView;

	public DrawView(Context c, Bitmap source) {
		super(c);
		sourceBitmap = source;

		context = c;
		setFocusable(true);
		setFocusableInTouchMode(true);

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		// Dashes 10 px long with 20 px gaps for the outline stroke.
		paint.setPathEffect(new DashPathEffect(new float[] { 10, 20 }, 0));
		paint.setStrokeWidth(5);
		paint.setColor(Color.WHITE);

		setOnTouchListener(this);
		points = new ArrayList<>();
		hasStartPoint = false;
		path = new Path();

	}
	
	

	// true if currentPoint lies within 3 pixels of crossPoint and at least 10 points were collected

	private boolean isNearPoint(TouchPoint currentPoint, TouchPoint crossPoint) {
		// The box reaches 3 px either way and the comparisons are strict, so a point exactly 3 px
		// off on an axis is not near; the size check keeps the first touches, which all sit near
		// the start, from closing the outline at once.
		int left = (int) (crossPoint.x - 3);
		int top = (int) (crossPoint.y - 3);
		int right = (int) (crossPoint.x + 3);
		int bottom = (int) (crossPoint.y + 3);

		if ((left < currentPoint.x && currentPoint.x < right)
				&& (top < currentPoint.y && currentPoint.y < bottom)
				&& points.size() >= 10) {

			return true;
		}
		return false;
	}

	DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int action) {
			switch (action) {
			case DialogInterface.BUTTON_POSITIVE:

				// add points to canvas as path
				DrawView.croppedBitmap = Bitmap.createBitmap(
						sourceBitmap.getWidth(), sourceBitmap.getHeight(),
						sourceBitmap.getConfig());
				// The path is filled first with an opaque default paint; SRC_IN then keeps source
				// pixels only where that fill was drawn, so the area outside the outline is not
				// copied.
				Canvas cropCanvas = new Canvas(DrawView.croppedBitmap);
				Paint myPaint = new Paint();
				myPaint.setAntiAlias(true);
				Path myPath = new Path();
				// The loop starts at index 0, so the first segment has zero length; the last point
				// is startPoint again, which closes the polygon.
				myPath.moveTo(points.get(0).x, points.get(0).y);
				for (int i = 0; i < points.size(); i++) {
					myPath.lineTo(points.get(i).x, points.get(i).y);
				}
				cropCanvas.drawPath(myPath, myPaint);
				myPaint.setXfermode(new PorterDuffXfermode(
						PorterDuff.Mode.SRC_IN));
				cropCanvas.drawBitmap(sourceBitmap, 0, 0, myPaint);

				// show the cropped bitmap in a separate view
				croppedView = new CroppedImageView(getContext(),
						DrawView.croppedBitmap);
				// Replaces whatever the upper layout held with the cropped view, then cancels the
				// crop dialog that Final_Activity holds.
				Final_Activity.upperLayout.removeAllViews();
				Final_Activity.upperLayout.addView(croppedView);

				Final_Activity.cropDialog.cancel();
				break;

			case DialogInterface.BUTTON_NEGATIVE:

				// Cancel throws the outline away so a new one can be traced.
				dialog.dismiss();
				reset();

				break;
			}
		}
	};

	/**
	 * alert dialog box if user want to crop or not
	 */
	private void showSaveDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// setCancelable(false) applies to the dialog returned by show(), so only the two buttons
		// can close it.
		builder.setMessage("Do you Want to save Crop or Non-crop image?")
				.setPositiveButton("Crop", dialogClickListener)
				.setNegativeButton("Cancel", dialogClickListener).show()
				.setCancelable(false);
	}

	/**
	 * Clears the collected points so a new outline can be drawn
	 */
	public void reset() {
		// Once points is empty, the next onDraw also replaces path with an empty one, and the next
		// touch becomes the new start.
		points.clear();
		hasStartPoint = false;
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		collecting = true;
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The bitmap is drawn at (2, 2), while touch points are kept in raw view coordinates.
		canvas.drawBitmap(sourceBitmap, 2, 2, null);

		// Once points is non-empty the loop only ends through the return. Each pass moves to
		// points[i], adds 2 to i, then either curves through points[i] to points[i+1], draws a
		// line to the last point, or draws and returns. With 5 points: move to p0, curve via p2 to
		// p3; move to p2, line to p4; move to p4, i becomes 6, draw and return.
		for (int i = 0; points.size() > 0;) {

			TouchPoint p1 = points.get(i);
			path.moveTo(p1.x, p1.y);
			i += 2;

			if (i >= points.size()) {
				canvas.drawPath(path, paint);
				return;
			}
			TouchPoint p2 = points.get(i);
			if (i < points.size() - 1) {
				TouchPoint p3 = points.get(i + 1);
				path.quadTo(p2.x, p2.y, p3.x, p3.y);
			} else {

				lastDrawnPoint = points.get(i);
				path.lineTo(p2.x, p2.y);
			}
		}
		// Reached only when points is empty, for example after reset.
		path = new Path();
		canvas.drawPath(path, paint);

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		TouchPoint point = new TouchPoint();
		point.x = (int) event.getX();
		point.y = (int) event.getY();

		// Down, move and up events each add one point while collecting.
		if (collecting) {
			if (hasStartPoint) {
				if (isNearPoint(startPoint, point)) {
					// Adding the start instance again makes the polygon end where it began.
					points.add(startPoint);

					collecting = false;

					showSaveDialog();

				} else {
					points.add(point);
				}
			} else {
				points.add(point);
			}

			// This runs after the add, so the very first point is both points[0] and startPoint.
			if (!hasStartPoint) {
				startPoint = point;
				hasStartPoint = true;
			}
		}

		invalidate();

		Log.e("Hi  ==>", "Size: " + point.x + " " + point.y);

		/**
		 * When the finger is lifted while still collecting with more than 12
		 * points, close the outline back to the start point
		 */
		if (event.getAction() == MotionEvent.ACTION_UP) {
			Log.d("Action up*******~~~~~~~>>>>", "called");
			// If the finger lifts away from the start with more than 12 points, the outline is
			// closed with a straight line back to startPoint.
			releasePoint = point;
			if (collecting && points.size() > 12
					&& !isNearPoint(startPoint, releasePoint)) {
				collecting = false;
				points.add(startPoint);

				showSaveDialog();
			}

		}
		// Consuming every event keeps the move and up events of the gesture coming to this
		// listener.
		return true;

	}

}
