/*
 * Feeds a grid of AdItem cells, each showing the app's name and an icon fetched from the item's
 * icon URL. getView shows a cached bitmap when one is present. Otherwise it shows a placeholder
 * and, the first time a URL is seen, records the URL as pending and starts an IconLoader. The
 * loader resolves the URL against AppUtils.appListUrl and decodes it in the background. On success
 * it stores the bitmap in icons and calls notifyDataSetChanged, so the grid redraws with the
 * bitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import dol.copypastephoto.R;

/**
 * Adapter of the app grid: each cell shows the app's icon, loaded from its app_icon URL, and its
 * name.
 */
public class AppGridAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<AdItem> items;
	/** Icons by URL; a URL whose icon is still loading, or failed, maps to null. */
	private final Map<String, Bitmap> icons = new HashMap<String, Bitmap>();

	public AppGridAdapter(Context context, ArrayList<AdItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View cell = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false);
		AdItem item = items.get(position);
		((TextView) cell.findViewById(R.id.app_name)).setText(item.getAppName());
		ImageView icon = (ImageView) cell.findViewById(R.id.app_icon);
		String iconUrl = item.getAppIcon();
		// A null value stands for both pending and failed. A failed URL therefore keeps its
		// placeholder and is never fetched again, because containsKey stays true.
		if (icons.get(iconUrl) != null) {
			icon.setImageBitmap(icons.get(iconUrl));
		} else {
			icon.setImageResource(R.color.icon_placeholder);
			if (!icons.containsKey(iconUrl)) {
				// The URL is marked before execute, so repeated getView calls for the same cell,
				// or for items that share one icon, start only one download.
				icons.put(iconUrl, null);
				new IconLoader().execute(iconUrl);
			}
		}
		return cell;
	}

	class IconLoader extends AsyncTask<String, Void, Bitmap> {
		String iconUrl;

		@Override
		protected Bitmap doInBackground(String... params) {
			// The URL is kept in the task's field because onPostExecute receives only the bitmap
			// and needs to know which key to fill.
			iconUrl = params[0];
			// A relative icon URL is taken from the app list's server.
			try (InputStream in = new URL(new URL(AppUtils.appListUrl), iconUrl).openStream()) {
				return BitmapFactory.decodeStream(in);
			} catch (Exception e) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			if (bitmap != null) {
				icons.put(iconUrl, bitmap);
				notifyDataSetChanged();
			}
		}
	}
}
