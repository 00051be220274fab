/*
 * Splits one chapter's HTML content into text pages in the background and passes the page list to
 * BookViewManager. preloadData must run before execution to supply the page generator and the
 * initialize flag. Without a generator, no work is done and null is delivered. doOnPreExecute
 * records the start time, so the post-execute log shows the full task time.
 */
package com.peltario.epubreader.scheduling;

import android.util.Log;

import com.peltario.epubreader.epub.HtmlContent;
import com.peltario.epubreader.view.BookViewManager;

import java.util.List;

import net.nightwhistler.htmlspanner.style.TextPageGenerator;
import net.nightwhistler.htmlspanner.ui.BLTextPage;

public class CalculatePageNumberTaskNew extends QueueableAsyncTask<HtmlContent, Void, List<BLTextPage>> {
	private boolean initialize;
	public  long start;
	private TextPageGenerator mTextPageGenerator;
	@Override
	public List<BLTextPage> doInBackground(HtmlContent... params) {
		long time = System.currentTimeMillis();

		// Only the first parameter is used. A null argument skips regeneration but still returns
		// the generator's current page list.
		if(params != null && params[0] != null && mTextPageGenerator != null){

			mTextPageGenerator.setSpannableStringBuilder(params[0], initialize);
		}

		long end = System.currentTimeMillis();
		Log.e("Text", "-----------------calculate page time--------------"+(end - time));
		return mTextPageGenerator!= null?mTextPageGenerator.getTextPageList():null;
	}

	/**
	 * The list may be null when no generator was set.
	 */
	@Override
	public void doOnPostExecute(List<BLTextPage> result) {
		BookViewManager.getInstance().delieverCalculatePageNumberResult(result);
		Log.i("readertiming",
				"=============CalculatePageNumberTask cost : " + (System.currentTimeMillis() - start));
	}

	@Override
	public void doOnPreExecute() {
		super.doOnPreExecute();
		start = System.currentTimeMillis();
	}
	/**
	 * Must be called before the task executes, because doInBackground reads both fields.
	 */
	public void preloadData(TextPageGenerator textPageGenerator, boolean initialize){
		this.mTextPageGenerator = textPageGenerator;
		this.initialize = initialize;
	}
}
