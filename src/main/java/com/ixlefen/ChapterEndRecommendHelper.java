/*
 * Fetches recommended books for a gender, drops every book whose id already has an on-shelf
 * record, and picks one of the rest by a multiple-of-100 offset before loading its cover bitmap in
 * the background. A lazily created singleton holds the list, the chosen book and its cover.
 * selectRecommendAt finds nothing until a successful loadRecommendBooks response has filled the
 * list. release drops the singleton, so the next getInstance starts with empty state.
 */
package com.ixlefen;

import android.graphics.Bitmap;
import android.view.View;

import com.android.zhuishushenqi.httpcore.api.book.BookLibaryApis;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.sollalix.zhuishushenqi.model.ReaderRecommendBookResponse;
import com.sollalix.zhuishushenqi.model.bookshelf.BookShelfEmptyRecommendBean;

import java.util.ArrayList;
import java.util.Iterator;

public class ChapterEndRecommendHelper {

	/**
	 * Creates the instance on first use; after release() the next call builds a new one with no
	 * list, book or cover.
	 */
	public static ChapterEndRecommendHelper getInstance() {
		if (instance == null) {
			instance = new ChapterEndRecommendHelper();
		}
		return instance;
	}

	public int currentIndex = -1;

	public BookShelfEmptyRecommendBean currentBook;

	public ArrayList<BookShelfEmptyRecommendBean> recommendList;

	public static ChapterEndRecommendHelper instance;

	public static void release() {
		if (instance != null) {
			instance = null;
		}
	}

	public void loadRecommendBooks(final int bookShelfSize,final String gender) {
		try {
			BookLibaryApis recomendApi = BookLibraryClient.getInstance().getApi();
			recomendApi.getReaderRecommendBook(gender, AccountManager.getToken()).enqueue(new ApiResultCallback<ReaderRecommendBookResponse>() {
				@Override
				public void onSuccess(ReaderRecommendBookResponse response) {
					// A null, failed or empty response clears the list, so later selectRecommendAt
					// calls do nothing until a good response arrives.
					if (response == null || !response.isOk() || CollectionUtils.isEmpty(response.getData())) {
						recommendList = null;
					} else {
						// The cast requires response.getData() to be an ArrayList.
						recommendList = (ArrayList<BookShelfEmptyRecommendBean>) response.getData();
					}
					if (recommendList != null) {
						// Books are removed through the iterator so the list can shrink while it
						// is walked without a ConcurrentModificationException.
						Iterator<BookShelfEmptyRecommendBean> iterator = recommendList.iterator();
						while (iterator.hasNext()) {
							BookShelfEmptyRecommendBean bean = iterator.next();
							if (bean != null && com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper.getInstance().getOnShelf(bean.get_id()) != null) { /* 书籍在书架上*/
								Logger4.logError(TAG, "已在书架曝光回避");
								iterator.remove();/* 删除 */
							}
						}
						// A pick happens only when shelf size plus one is a multiple of 100: a
						// shelf of 99 gives 100 and picks index 0, while a shelf of 100 gives 101
						// and picks nothing.
						int index = bookShelfSize + 1;
						if (index % 100 == 0) {
							selectRecommendAt(index);
						}
					}
				}

				@Override
				public void onFailed(ApiError apiError) {
				}

			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void selectRecommendAt(int offset) {
		if (!CollectionUtils.isEmpty(recommendList)) {
			int listSize = recommendList.size();
			// offset 100 picks the first book, 200 the second, and so on, wrapping around the list
			final int curIndex = (offset / 100 - 1) % listSize;
			// Worked case: with 3 books, offset 500 gives (5 - 1) % 3 = 1. An offset below 100
			// gives -1 % n = -1, which this check rejects.
			if(curIndex >=0 && curIndex < listSize){
				currentBook = recommendList.get(curIndex);
				Logger4.logError(TAG, "curIndex:" + curIndex);
				if (currentBook != null) {
					// The old cover is cleared before loading, so the previous book's bitmap is
					// not paired with the new book while the image loads.
					currentIndex = -1;
					cover = null;
					ImageLoader.getInstance().loadImage(currentBook.getFullCover(), new ImageLoadingAdapter() {
						@Override
						public void onLoadingComplete(String s, View view, Bitmap mCover) {
							// Set only when loading completes; if the image never loads, cover
							// stays null.
							cover = mCover;
							Logger4.logError(TAG, currentBook.getTitle() + "图片加载成功" + curIndex);
						}
					});
				}
			}
		}
	}

	public static String TAG = "ChapterEndRecommendBookHelper";

	public Bitmap cover;

}
