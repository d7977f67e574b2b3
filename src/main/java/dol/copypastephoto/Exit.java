/*
 * Builds the exit screen: a grid of more apps plus Yes and No buttons. The grid shows
 * Splash.extraApps, or the list saved under Splash.gridListKey when that is empty. Tapping an app
 * opens its link only while AppUtils.isOnline reports a connection; otherwise a toast asks for
 * one. Yes closes every activity of the task with finishAffinity, while No finishes only this
 * screen.
 */
package dol.copypastephoto;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import java.util.ArrayList;

import unnamed.AdItem;
import unnamed.AppGridAdapter;
import unnamed.AppUtils;

/**
 * The exit screen: more apps, and Yes to close the app or No to go back.
 */
public class Exit extends Activity {
	private ArrayList<AdItem> apps;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit);

		// apps refers to the same list object as Splash.extraApps. If that list is empty and
		// loadAppList returns null, the empty list stays and the grid shows nothing.
		apps = Splash.extraApps;
		if (apps.isEmpty()) {
			ArrayList<AdItem> saved = Splash.loadAppList(this, Splash.gridListKey);
			if (saved != null) {
				apps = saved;
			}
		}
		GridView grid = (GridView) findViewById(R.id.exit_grid);
		grid.setAdapter(new AppGridAdapter(this, apps));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (AppUtils.isOnline(Exit.this)) {
					try {
						// An ActivityNotFoundException is swallowed, so a link that no installed
						// app can open does nothing.
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apps.get(position).getAppLink())));
					} catch (ActivityNotFoundException e) {
					}
				} else {
					Toast.makeText(Exit.this, "Start Internet Connection", Toast.LENGTH_SHORT).show();
				}
			}
		});

		findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishAffinity();
			}
		});
		findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
