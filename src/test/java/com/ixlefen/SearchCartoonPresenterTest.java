package com.ixlefen;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.Gson;
import com.sollalix.zhuishushenqi.model.SearchResultRoot;
import com.sollalix.zhuishushenqi.ui.search.newsearch.entity.SearchResultEntity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchCartoonPresenterTest {

    List<SearchResultEntity> shown = new ArrayList<>();

    /** A second page of two books after a first page of two: the rows are numbered 1 to 4. */
    @Test
    public void aSecondPageContinuesThePositionsOfTheFirst() {
        searchTwoPages();
        assertEquals(3, shown.get(shown.size() - 2).getSensorsExposurePosition());
        assertEquals(4, shown.get(shown.size() - 1).getSensorsExposurePosition());
    }

    /** The view, as the comic page's, puts a first page in place of the rows and adds a further one. */
    @Test
    public void aSecondPageIsAddedAfterTheFirst() {
        searchTwoPages();
        assertEquals(4, shown.size());
    }

    void searchTwoPages() {
        SearchCartoonPresenter presenter = new SearchCartoonPresenter();
        presenter.attachView((BaseView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SearchResultView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("showSearchResults")) {
                        if (!(Boolean) args[1]) {
                            shown.clear();
                        }
                        shown.addAll((List<SearchResultEntity>) args[0]);
                    }
                    return null;
                }));
        SearchResultRoot page = new Gson().fromJson("{\"ok\":true,\"books\":[{\"_id\":\"a\"},{\"_id\":\"b\"}]}", SearchResultRoot.class);
        presenter.showFirstPage("漫画", page);
        presenter.appendPage("漫画", page);
    }
}
