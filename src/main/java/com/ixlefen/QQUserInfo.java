/*
 * Holds a user's profile fields and fills them from a JSON response whose snake_case keys map onto
 * these camelCase fields.
 */
package com.ixlefen;

import org.json.JSONObject;

public class QQUserInfo {

    public String nickname;
    public String figureUrl;
    public String figureUrl1;
    public String figureUrl2;
    public String figureUrlQq;
    public String figureUrlQq1;
    public String figureUrlQq2;
    public String isYellowVip;
    public String vip;
    public String yellowVipLevel;
    public String level;
    public String isYellowYearVip;
    public int isLost;
    public String gender;//性别
    public String province;// 用户所在省
    public String city;// 用户所在市

    public void parse(JSONObject reponseItem) {
        if (reponseItem == null) {
            return;
        }
        // Keys are read in order inside one try; getString throws on the first missing key, so
        // that field and all later ones keep their previous values and the exception is only
        // printed.
        try {
            nickname = reponseItem.getString("nickname");
            figureUrl = reponseItem.getString("figureurl");
            figureUrl1= reponseItem.getString("figureurl_1");
            figureUrl2= reponseItem.getString("figureurl_2");
            figureUrlQq= reponseItem.getString("figureurl_qq");
            figureUrlQq1= reponseItem.getString("figureurl_qq_1");
            figureUrlQq2= reponseItem.getString("figureurl_qq_2");
            isYellowVip= reponseItem.getString("is_yellow_vip");
            vip= reponseItem.getString("vip");
            yellowVipLevel= reponseItem.getString("yellow_vip_level");
            level= reponseItem.getString("level");
            isYellowYearVip= reponseItem.getString("is_yellow_year_vip");
            // is_lost is read as an int, so a value that is not numeric also stops parsing at this
            // point.
            isLost= reponseItem.getInt("is_lost");
            gender= reponseItem.getString("gender");
            province= reponseItem.getString("province");
            city= reponseItem.getString("city");
            figureUrlQq= reponseItem.getString("figureurl_qq");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getNickname(){
        // Returns an empty string instead of null, for example after a null response or when
        // parsing stopped before the nickname key.
        if(nickname==null)
            return "";
        return nickname;
    }
}
