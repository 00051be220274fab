/*
 * Holds a red packet activity answer in public fields: ok, msg and a Data block with pop-up texts,
 * a menu text, a link, a user and flags. Apart from the avatar address and one combined flag, its
 * values are read and written directly.
 */
package com.sollalix.zhuishushenqi.model;

import com.sollalix.zhuishushenqi.api.ApiService;

import java.io.Serializable;

public class RedPackageActiveModel implements Serializable {
    public Data data;
    public String msg;
    public boolean ok;

    public static class Data implements Serializable {
        public String blessingPop;
        public boolean canBind;
        public String icon;
        public String menuText;
        public boolean newuser;
        public String subHeader;
        public String tipPop;
        public String title;
        public String url;
        public User user;

        public static class User implements Serializable {
            public String avatar;
            public String nickname;

            /**
             * A size of 2 appends the suffix "-avatarl"; any other size, including 0 or a negative
             * one, appends "-avatars". A null avatar puts the text "null" between the base and the
             * suffix.
             */
            public String getScaleAvatar(int size) {
                if (size == 2) {
                    return ApiService.staticsImageBase + this.avatar + "-avatarl";
                }
                return ApiService.staticsImageBase + this.avatar + "-avatars";
            }
        }

        /**
         * True only when both newuser and canBind are true; either flag alone gives false.
         */
        public boolean isNewUserAndCanBind() {
            return this.newuser && this.canBind;
        }
    }
}
