package com.ixlefen;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sollalix.zhuishushenqi.model.ChapterLink;
import com.sollalix.zhuishushenqi.reader.epub.EpubReaderActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The chapter list of the epub reader's menu: one row per chapter title of the book, a tap on a
 * row passed to the callback with its position. The menu shows and hides it.
 */
public class ListViewProvider {
    public interface ItemClickCallback {
        void onItemClicked(int position);
    }

    private static ListViewProvider instance;
    private ListView listView;

    public static synchronized ListViewProvider getInstance() {
        if (instance == null) {
            instance = new ListViewProvider();
        }
        return instance;
    }

    public ListView createListView(Activity activity, ItemClickCallback callback) {
        List<String> names = new ArrayList<>();
        if (activity instanceof EpubReaderActivity && ((EpubReaderActivity) activity).chapterLinks != null) {
            for (ChapterLink link : ((EpubReaderActivity) activity).chapterLinks) {
                names.add(link.getTitle());
            }
        }
        listView = new ListView(activity);
        // Shown over the page: its own background keeps the rows readable.
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (callback != null) {
                callback.onItemClicked(position);
            }
        });
        listView.setVisibility(View.GONE);
        return listView;
    }

    public ListView getListView() {
        return listView;
    }

    /** Takes the list off the screen and forgets it. */
    public void clearListView() {
        if (listView != null && listView.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) listView.getParent()).removeView(listView);
        }
        listView = null;
    }
}
