package com.ixlefen;

import static org.junit.Assert.assertTrue;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.sollalix.zhuishushenqi.model.homebookcity.itembean.BookCityBookBean;
import com.sollalix.zhuishushenqi.model.homebookcity.nativepage.BookCityNodeDataBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class DataTransformHelperTest {

    /** A two-row node with a missing book among its first eight, all others already shown, adds no rows. */
    @Test
    public void twoRowNodeWithAMissingBookAddsNothing() {
        List<BookCityBookBean> books = new ArrayList<>();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            books.add(i == 3 ? null : new Gson().fromJson("{\"_id\":\"b" + i + "\"}", BookCityBookBean.class));
            shown.add("b" + i);
        }
        BookCityNodeDataBean node = new BookCityNodeDataBean();
        node.setBooks(books);
        List<MultiItemEntity> data = new ArrayList<>();
        DataTransformHelper.addTwoRowBooks(node, shown, data, 20);
        assertTrue(data.isEmpty());
    }
}
