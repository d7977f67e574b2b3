/*
 * Drives the photo flow under Robolectric: picking a photo on Splash, the stub crop, and cutting a
 * piece out by drawing an outline in Final_Activity's crop dialog. It then covers dragging and
 * pinching that piece, saving, and the album list. Helpers build the test photo, build
 * multi-pointer touch events and trace a fixed outline round the photo's blue square. Several
 * checks read static fields of Final_Activity, DrawView and AppUtils rather than the objects a
 * test holds.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import dol.copypastephoto.Final_Activity;
import dol.copypastephoto.Hosting;
import dol.copypastephoto.MyCreationActivity;
import dol.copypastephoto.R;
import dol.copypastephoto.Splash;
import eu.janmuller.android.simplecropimage.CropImage;

/**
 * Native graphics mode gives real Bitmap pixels, compression and decoding, which every pixel and
 * size check here needs.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoFlowTest extends Hosting {

	/** A red photo with a blue square from (100,150) to (200,250). */
	private static Bitmap photo(int width, int height) {
		Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		for (int x = 100; x < 200; x++) for (int y = 150; y < 250; y++) photo.setPixel(x, y, Color.BLUE);
		return photo;
	}

	private static void touch(View view, int action, float... xy) {
		touchIds(view, action, 0, xy);
	}

	/** Touches with the pointer ids firstId, firstId + 1, ... at the given points. */
	private static void touchIds(View view, int action, int firstId, float... xy) {
		// xy holds x,y pairs, so an odd trailing value is dropped. An action with a pointer index
		// in the ACTION_POINTER_INDEX_SHIFT bits names which of these points goes down or up.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = firstId + i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, ids, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/** Opens Final_Activity on a 300x400 photo, as the crop hands it on. */
	private static Final_Activity openFinal() {
		// The static field must hold the photo before setup(); the first test finds the same field
		// at 300 by 400 after the crop.
		AppUtils.bitmap = photo(300, 400);
		return Robolectric.buildActivity(Final_Activity.class).setup().get();
	}

	/**
	 * Draws round the blue square in cropDialog's DrawView from (startX,150) on its top side, closing
	 * near the start or lifting away.
	 */
	private static AlertDialog drawRound(int startX, boolean closeNearStart) {
		// The drawing view is the first child of the dialog's content frame.
		DrawView drawView = (DrawView) ((ViewGroup) Final_Activity.cropDialog.findViewById(android.R.id.content)).getChildAt(0);
		touch(drawView, MotionEvent.ACTION_DOWN, startX, 150);
		// The path runs right along y = 150 in 20 px steps to x = 200, then down x = 200 to y =
		// 250, then left along y = 250 to x = 100, then up x = 100 to y = 170, short of the
		// top-left corner.
		for (int x = startX + 20; x <= 200; x += 20) touch(drawView, MotionEvent.ACTION_MOVE, x, 150);
		for (int i = 1; i <= 5; i++) touch(drawView, MotionEvent.ACTION_MOVE, 200, 150 + 20 * i);
		for (int i = 1; i <= 5; i++) touch(drawView, MotionEvent.ACTION_MOVE, 200 - 20 * i, 250);
		for (int i = 1; i <= 4; i++) touch(drawView, MotionEvent.ACTION_MOVE, 100, 250 - 20 * i);
		// Closing ends one pixel off the start with no lift; otherwise the finger lifts at (100,
		// 170).
		if (closeNearStart) {
			touch(drawView, MotionEvent.ACTION_MOVE, startX + 1, 151);
		} else {
			touch(drawView, MotionEvent.ACTION_UP, 100, 170);
		}
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		return ask;
	}

	/** Answers the Crop or Cancel question; the dialog hands the click on through the main looper. */
	private static void answer(AlertDialog ask, int button) {
		ask.getButton(button).performClick();
		// Idling runs the queued click work before the caller asserts.
		ShadowLooper.idleMainLooper();
	}

	private static CroppedImageView cutOut() {
		openFinal();
		answer(drawRound(100, false), DialogInterface.BUTTON_POSITIVE);
		// Once Crop is chosen, the piece is the first child of upperLayout.
		return (CroppedImageView) Final_Activity.upperLayout.getChildAt(0);
	}

	@Test
	public void pickedPhotoIsCroppedThreeByFourAndOpensTheCutOutScreen() throws Exception {
		Splash splash = launch().get();
		splash.findViewById(R.id.start).performClick();
		Intent pick = shadowOf(splash).getNextStartedActivity();
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		photo(600, 400).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		Uri picked = Uri.parse("content://media/external/images/1");
		shadowOf(splash.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg.toByteArray()));
		shadowOf(splash).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

		Intent crop = shadowOf(splash).getNextStartedActivity();
		// The stub crop runs in onCreate, so setup() alone yields its result.
		assertEquals(CropImage.class.getName(), crop.getComponent().getClassName());
		CropImage cropImage = Robolectric.buildActivity(CropImage.class, crop).setup().get();
		assertEquals(Activity.RESULT_OK, shadowOf(cropImage).getResultCode());
		shadowOf(splash).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropImage).getResultIntent());

		Intent open = shadowOf(splash).getNextStartedActivity();
		assertEquals(Final_Activity.class.getName(), open.getComponent().getClassName());
		// The 300 by 400 size fits the stub crop with aspectX 3 and aspectY 4: width min(600,
		// 400*3/4) = 300, height 300*4/3 = 400, taken from x = (600-300)/2 = 150.
		assertEquals(300, AppUtils.bitmap.getWidth());
		assertEquals(400, AppUtils.bitmap.getHeight());
		Robolectric.buildActivity(Final_Activity.class, open).setup();
		assertTrue(Final_Activity.cropDialog.isShowing());
		assertTrue(((ViewGroup) Final_Activity.cropDialog.findViewById(android.R.id.content)).getChildAt(0) instanceof DrawView);
	}

	@Test
	public void drawingRoundAPieceCutsItOutOrStartsAgain() {
		openFinal();
		// An outline closed near its start asks at once without a lift; Cancel clears the drawn
		// points and leaves the dialog up for another try.
		answer(drawRound(100, true), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(0, DrawView.points.size());
		assertTrue(Final_Activity.cropDialog.isShowing());

		// The new outline starts elsewhere; its lift closes it back to its own start.
		answer(drawRound(160, false), DialogInterface.BUTTON_POSITIVE);
		assertFalse(Final_Activity.cropDialog.isShowing());
		assertTrue(Final_Activity.upperLayout.getChildAt(0) instanceof CroppedImageView);
		// Inside the outline the piece keeps the photo's blue; outside it, at (20,20) and
		// (250,350), it is fully transparent.
		assertEquals(Color.BLUE, DrawView.croppedBitmap.getPixel(150, 200));
		assertEquals(0, Color.alpha(DrawView.croppedBitmap.getPixel(20, 20)));
		assertEquals(0, Color.alpha(DrawView.croppedBitmap.getPixel(250, 350)));
	}

	@Test
	public void draggingMovesTheCutOutAndTwoFingersScaleIt() {
		CroppedImageView piece = cutOut();
		touch(piece, MotionEvent.ACTION_DOWN, 150, 200);
		// Moves go to (155,205), (160,210) and (165,215); the first anchors, and the other two
		// each add 5 on both axes, giving 10.
		for (int step = 1; step <= 3; step++) touch(piece, MotionEvent.ACTION_MOVE, 150 + 5 * step, 200 + 5 * step);
		// The first step after landing only anchors the finger; each later step moves the piece.
		assertEquals(10f, piece.position.x, 0.01f);
		assertEquals(10f, piece.position.y, 0.01f);
		// A jump of 8 px or more is not followed.
		touch(piece, MotionEvent.ACTION_MOVE, 185, 235);
		assertEquals(10f, piece.position.x, 0.01f);
		touch(piece, MotionEvent.ACTION_UP, 185, 235);

		touch(piece, MotionEvent.ACTION_DOWN, 100, 200);
		touch(piece, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200, 130, 200);
		touch(piece, MotionEvent.ACTION_MOVE, 97, 200, 133, 200);
		// The finger gap grows 30, 36, 42 px while the midpoint stays at x = 115, so the scale
		// changes but position.x stays 10.
		touch(piece, MotionEvent.ACTION_MOVE, 94, 200, 136, 200);
		assertEquals(42f / 33f, piece.scale, 0.001f);
		assertEquals(10f, piece.position.x, 0.01f);

		// Lifting the first finger leaves the second, now at index 0, to drag on; its lift ends it.
		int up = MotionEvent.ACTION_POINTER_UP, down = MotionEvent.ACTION_POINTER_DOWN, shift = MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		// ACTION_POINTER_UP with no index bits lifts index 0, the finger with id 0.
		touch(piece, up, 94, 200, 136, 200);
		float x = piece.position.x;
		// Id 1 moves from 136 to 139, so the piece moves 3.
		touchIds(piece, MotionEvent.ACTION_MOVE, 1, 139, 200);
		assertEquals(x + 3, piece.position.x, 0.01f);
		touchIds(piece, MotionEvent.ACTION_UP, 1, 139, 200);
		assertEquals(x + 3, piece.position.x, 0.01f);

		// A third finger has no slot: it is left out while the others drag.
		touch(piece, MotionEvent.ACTION_DOWN, 100, 300);
		// Three fingers land with ids 0, 1 and 2 at x = 100, 120 and 140; id 0 then lifts.
		touch(piece, down | (1 << shift), 100, 300, 120, 300);
		touch(piece, down | (2 << shift), 100, 300, 120, 300, 140, 300);
		touch(piece, up, 100, 300, 120, 300, 140, 300);
		touchIds(piece, MotionEvent.ACTION_MOVE, 1, 123, 300, 143, 300);
		// Both remaining fingers move 3 px right, so the piece moves 3 more.
		assertEquals(x + 6, piece.position.x, 0.01f);
		touchIds(piece, up | (1 << shift), 1, 123, 300, 143, 300);
	}

	@Test
	public void saveWritesThePictureToTheAlbum() {
		cutOut();
		// cutOut returns only the piece; its layout's context is the activity.
		Final_Activity screen = (Final_Activity) Final_Activity.upperLayout.getContext();
		screen.findViewById(R.id.save).performClick();
		assertEquals("Saved to My Album", ShadowToast.getTextOfLatestToast());
		File[] saved = MyCreationActivity.albumFolder().listFiles();
		assertEquals(1, saved.length);
		Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
		// The saved picture keeps the photo's 300 by 400 size: red outside the square at (20,20)
		// and blue inside it at (150,200).
		assertEquals(300, picture.getWidth());
		assertEquals(400, picture.getHeight());
		assertEquals(Color.RED, picture.getPixel(20, 20));
		assertEquals(Color.BLUE, picture.getPixel(150, 200));
	}

	@Test
	public void myAlbumShowsThePicturesNewestFirst() throws Exception {
		Splash splash = launch().get();
		splash.findViewById(R.id.myalbum).performClick();
		Intent album = shadowOf(splash).getNextStartedActivity();
		MyCreationActivity empty = Robolectric.buildActivity(MyCreationActivity.class, album).setup().get();
		assertTrue(empty.findViewById(R.id.no_pictures).isShown());

		File folder = MyCreationActivity.albumFolder();
		folder.mkdirs();
		File older = new File(folder, "b.png"), newer = new File(folder, "a.png");
		for (File file : new File[] {older, newer}) {
			try (FileOutputStream out = new FileOutputStream(file)) {
				photo(300, 400).compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
		// The set modified times make newer the later file, whatever order the writes finished in.
		older.setLastModified(1000000000000L);
		newer.setLastModified(1100000000000L);
		// A fresh screen is built so that it lists the files now in the folder.
		MyCreationActivity shown = Robolectric.buildActivity(MyCreationActivity.class, album).setup().get();
		GridView grid = (GridView) shown.findViewById(R.id.album_grid);
		assertEquals(newer, grid.getAdapter().getItem(0));
		assertEquals(older, grid.getAdapter().getItem(1));
		assertFalse(shown.findViewById(R.id.no_pictures).isShown());
	}
}
