/*
 * Implements BookShelfApis by delegation: each interface method passes its arguments unchanged to
 * the same-named method on mApi and wraps the returned Flowable in the inherited transformFull.
 * Calls cover shelf and feed sync, shelf diffs and updates, bought chapter keys, ads and popups,
 * sign-in, VIP info and new-user rewards. getRequestHost picks BookShelfApis.HOST for the base
 * class. No fields are declared, so no state is shared between calls.
 */
package com.android.zhuishushenqi.model.http;

import com.android.zhuishushenqi.model.http.api.BookShelfApis;
import com.sollalix.zhuishushenqi.model.AdsResult;
import com.sollalix.zhuishushenqi.model.BookGenderRecommend;
import com.sollalix.zhuishushenqi.model.BookRecordNew;
import com.sollalix.zhuishushenqi.model.BookUpdate;
import com.sollalix.zhuishushenqi.model.ChapterKeysRoot;
import com.sollalix.zhuishushenqi.model.NewUserRewardStatus;
import com.sollalix.zhuishushenqi.model.NewUserSendVourBean;
import com.sollalix.zhuishushenqi.model.OkRoot;
import com.sollalix.zhuishushenqi.model.RemoteBookShelf;
import com.sollalix.zhuishushenqi.model.ShelfMsgRoot;
import com.sollalix.zhuishushenqi.model.SignEntrty;
import com.sollalix.zhuishushenqi.model.SyncUploadResult;
import com.sollalix.zhuishushenqi.model.UserSignStateModel;
import com.sollalix.zhuishushenqi.model.UserVipInfo;
import com.ixlefen.BaseHttpApi;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Because the class both extends BaseHttpApi<BookShelfApis> and implements BookShelfApis, any
 * endpoint added to the interface needs a matching forwarding method here.
 */
public class BookShelfHttpHelper extends BaseHttpApi<BookShelfApis> implements BookShelfApis {
    @Override
    public Flowable<SyncUploadResult> addToFeed(String str, String str2) {
        return transformFull(this.mApi.addToFeed(str, str2));
    }

    @Override
    public Flowable<SyncUploadResult> addToShelf(String str, String str2) {
        return transformFull(this.mApi.addToShelf(str, str2));
    }

    @Override
    public Flowable<SyncUploadResult> deleteFromFeed(String str, String str2) {
        return transformFull(this.mApi.deleteFromFeed(str, str2));
    }

    @Override
    public Flowable<SyncUploadResult> deleteFromShelf(String str, String str2) {
        return transformFull(this.mApi.deleteFromShelf(str, str2));
    }

    @Override
    public Flowable<AdsResult> getActivityPopupTask(String str, String str2) {
        return transformFull(this.mApi.getActivityPopupTask(str, str2));
    }

    /**
     * Same method name as in BookAidHttpHelper, but this call goes through BookShelfApis and its
     * HOST.
     */
    @Override
    public Flowable<Object> getBookAidInfo() {
        return transformFull(this.mApi.getBookAidInfo());
    }

    @Override
    public Flowable<RemoteBookShelf> getBookShelfDiff(String str, String str2) {
        return transformFull(this.mApi.getBookShelfDiff(str, str2));
    }

    /**
     * transformFull receives the whole Flowable of List<BookUpdate>, so any processing applies to
     * each emitted list, not to single updates.
     */
    @Override
    public Flowable<List<BookUpdate>> getBookUpdates(String str) {
        return transformFull(this.mApi.getBookUpdates(str));
    }

    @Override
    public Flowable<ChapterKeysRoot> getBoughtChapterKeys(String str, String str2, String str3) {
        return transformFull(this.mApi.getBoughtChapterKeys(str, str2, str3));
    }

    @Override
    public Flowable<BookGenderRecommend> getGenderRecommend(String str, String str2) {
        return transformFull(this.mApi.getGenderRecommend(str, str2));
    }

    @Override
    public Flowable<AdsResult> getMultiAds(String str, String str2, String str3) {
        return transformFull(this.mApi.getMultiAds(str, str2, str3));
    }

    @Override
    public Flowable<NewUserRewardStatus> getNewUserRewardStatus(String str) {
        return transformFull(this.mApi.getNewUserRewardStatus(str));
    }

    @Override
    public Flowable<NewUserSendVourBean> getNewUserSendVour(String str, String str2) {
        return transformFull(this.mApi.getNewUserSendVour(str, str2));
    }

    @Override
    public Flowable<ShelfMsgRoot> getShelfMsg(String str, String str2) {
        return transformFull(this.mApi.getShelfMsg(str, str2));
    }

    @Override
    public Flowable<SignEntrty> getSignEntrty(String str) {
        return transformFull(this.mApi.getSignEntrty(str));
    }

    @Override
    public Flowable<UserSignStateModel> getSignEntrtyFree(String str) {
        return transformFull(this.mApi.getSignEntrtyFree(str));
    }

    /**
     * One of two getV3BookShelf overloads; this one sends an extra string before the boolean flag
     * to the matching three-argument mApi method.
     */
    @Override
    public Flowable<BookRecordNew> getV3BookShelf(String str, String str2, boolean z) {
        return transformFull(this.mApi.getV3BookShelf(str, str2, z));
    }

    @Override
    public Flowable<UserVipInfo> getVipInfo(String str) {
        return transformFull(this.mApi.getVipInfo(str));
    }

    /**
     * The two-argument overload, chosen by arity, so the mApi call resolves to its two-parameter
     * version.
     */
    @Override
    public Flowable<BookRecordNew> getV3BookShelf(String str, boolean z) {
        return transformFull(mApi.getV3BookShelf(str, z));
    }

    @Override
    public String getRequestHost() {
        return BookShelfApis.HOST;
    }

    @Override
    public Flowable<OkRoot> getNewUserWalfare(String str) {
        return transformFull(mApi.getNewUserWalfare(str));
    }
}
