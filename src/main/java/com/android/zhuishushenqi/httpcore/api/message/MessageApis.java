/*
 * Declares notification calls on the community base URL: unread count, home page, per-group
 * message lists, deleting one message and clearing unread marks. Every call returns a Flowable and
 * takes the token as a query parameter; for both list and delete, group names the message group in
 * the path.
 */
package com.android.zhuishushenqi.httpcore.api.message;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.message.DeleteMesModel;
import com.sollalix.zhuishushenqi.model.message.DetailMesListModel;
import com.sollalix.zhuishushenqi.model.message.HomePageModel;
import com.sollalix.zhuishushenqi.model.message.UnreadClearModel;
import com.sollalix.zhuishushenqi.model.message.UnreadCountModel;
import com.ixlefen.PathParam;
import com.ixlefen.QueryParam;
import com.ixlefen.DeleteMethod;
import com.ixlefen.GetApiPath;

import io.reactivex.Flowable;

public interface MessageApis {
    public static final String HOST = ApiService.getCommunityBaseUrl();

    @GetApiPath("/notification/unread/count")
    Flowable<UnreadCountModel> getUnreadCount(@QueryParam("token") String token, @QueryParam("platform") String platform);

    @GetApiPath("/notification/home")
    Flowable<HomePageModel> getHomePage(@QueryParam("token") String token, @QueryParam("platform") String platform);

    /**
     * Both group and msgId fill path segments, with token in the query.
     */
    @DeleteMethod("/notification/{group}/{id}")
    Flowable<DeleteMesModel> deleteMes(@PathParam("group") String group, @PathParam("id") String msgId, @QueryParam("token") String token);

    /**
     * The paging values limit and start are Strings, so callers must format numbers themselves.
     */
    @GetApiPath("/notification/list/{group}")
    Flowable<DetailMesListModel> getMesDetailList(@PathParam("group") String group, @QueryParam("token") String token,
                                                  @QueryParam("platform") String platform, @QueryParam("limit") String limit, @QueryParam("start") String start);

    @GetApiPath("/notification/unread/clear")
    Flowable<UnreadClearModel> unreadClear(@QueryParam("token") String token);
}
