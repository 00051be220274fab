/*
 * Lists shelf books inside the BaseModel envelope; each book builds its full cover address from
 * the shared image base.
 */
package com.sollalix.zhuishushenqi.model.community;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.BookCornerBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BookShelfModel extends BaseModel{
    public List<Books> books = new ArrayList<>();


    public static class Books extends BookCornerBean implements Serializable{
        public String _id;
        public String cover;
        public String author;
        public String shortIntro;
        public String title;
        /**
         * majorCate and minorCate start empty rather than null.
         */
        public String majorCate = "";
        public String minorCate = "";
        public String wordCount;

        /**
         * Joins ApiService.staticsImageBase, the cover path and the suffix -coverxxl; a null cover
         * puts the text null in the middle.
         */
        @Override
        public String getFullCover() {
            return ApiService.staticsImageBase + cover + "-coverxxl";
        }
    }
}
