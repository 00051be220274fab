package net.nightwhistler.htmlspanner.ui;

import android.graphics.Bitmap;

import com.peltario.epubreader.view.BookViewManager;
import com.peltario.epubreader.view.TextLoader;

import java.util.HashMap;
import java.util.Map;

public class BLImageAndroidManager {
	private static BLImageAndroidManager INSTANCE;
	
	public Map<String, Bitmap> map = new HashMap<String, Bitmap>();
	
	/**
	 * Created on the first call and then reused for the life of the process.
	 */
	public static BLImageAndroidManager getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new BLImageAndroidManager();
		}
		return INSTANCE;
	}
	
	public void addImage(String key, Bitmap bitmap) {
		map.put(key, bitmap);
	}
	
	public Bitmap getBitmap(String key) {
		// A non-null key missing from map is resolved against the current spine and read from the
		// loader cache. A key present in map returns its stored bitmap; a null key returns null.
		if(key != null && map.get(key) == null) {
			return TextLoader.getInstatnce().getCachedImage(BookViewManager.getInstance().mPageTurnSpine.resolveHref(key)); 
		}
		return key == null ? null : map.get(key);
	}
}
