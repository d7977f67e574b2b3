package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import dol.copypastephoto.Hosting;

public class NameUploadTest extends Hosting {

	private static String gm() {
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(AppUtils.prefsName, 0);
		return prefs.getString("gm", "");
	}

	@Test
	public void firstOnlineStartUploadsTheNameOnce() throws Exception {
		launch();
		assertTrue(waitFor(() -> server.names().size() == 1));
		assertEquals(Arrays.asList("Copy Paste Photo"), server.names());
		assertEquals("1", gm());

		launch();
		settle();
		// A second launch must add no post; settle gives it time to try.
		assertEquals(1, server.names().size());
	}

	@Test
	public void offlineFirstStartLeavesTheUploadForTheNextOnlineStart() throws Exception {
		setOnline(false);
		launch();
		settle();
		assertEquals(Collections.emptyList(), server.names());
		assertEquals("0", gm());

		setOnline(true);
		launch();
		assertTrue(waitFor(() -> server.names().size() == 1));
		assertEquals("1", gm());
	}

	@Test
	public void taskKeepsTheStatusAndTheJsonReply() throws Exception {
		NameUploadTask task = new NameUploadTask(RuntimeEnvironment.getApplication());
		task.execute("Copy Paste Photo");
		settle();
		assertEquals(200, task.statusCode);
		assertEquals("Copy Paste Photo", task.json.getString("name"));
		assertEquals(1, task.json.getInt("count"));

		// A reply that is no JSON keeps the status and leaves json null.
		AppUtils.UPLOAD_NAME_URL = server.url("/no_such_path");
		NameUploadTask missing = new NameUploadTask(RuntimeEnvironment.getApplication());
		missing.execute("Copy Paste Photo");
		settle();
		assertEquals(404, missing.statusCode);
		assertNull(missing.json);
	}
}
