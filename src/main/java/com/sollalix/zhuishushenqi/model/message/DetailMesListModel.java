/*
 * Maps a page of message details: ecode, a list of Data entries, and a last flag. Each Data entry
 * describes one message, and its TriggerEx part holds profile fields of the user linked to it.
 * Callers read the entries through getData, which never returns null.
 */
package com.sollalix.zhuishushenqi.model.message;

import com.sollalix.zhuishushenqi.api.ApiService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DetailMesListModel
{
    public String ecode;
    /**
     * Starts as an empty list, but deserialization can replace it with null, which is why getData
     * checks for it.
     */
    public List<Data> list = new ArrayList<>();
    public boolean last;

    /**
     * Returns list, or a fresh empty list when list is null. That fallback list is not stored in
     * the field, so anything added to it is lost.
     */
    public List<Data> getData() {
        if (list == null) {
            return new ArrayList<>(2);
        }
        return list;
    }

    public class Data implements Serializable
    {
        public String _id;
        public String kind;
        public String message;
        public Date created;
        public TriggerEx triggerEx;
        public String jump;
        public String subId;
        public String subTitle;
        public String subContent;
        public String extraId;
        public String platform;
        public String trigger;
        public String user;

        public class TriggerEx implements Serializable
        {
            public String _id;
            public String nickname;
            public String avatar;
            public String tip;
            public String lv;
            public String type;
            public boolean isFollowing;

            /**
             * Builds the full avatar address by putting ApiService.staticsImageBase before the
             * stored path and "-avatars" after it. For example, a stored path of "/a/b" yields
             * staticsImageBase + "/a/b-avatars".
             */
            public String getAvatar() {
                return ApiService.staticsImageBase + avatar + "-avatars";
            }
        }
    }
}
