/*
 * Reads the user's follow data with getFollow and posts a BatchFollowsBody with batchFollows, both
 * returning Flowables.
 */
package com.android.zhuishushenqi.model.http;

import com.android.zhuishushenqi.model.http.api.MinenoApis;
import com.sollalix.zhuishushenqi.model.community.BaseModel;
import com.sollalix.zhuishushenqi.model.guide.BatchFollowsBody;
import com.sollalix.zhuishushenqi.model.mine.UserFollowModel;
import com.ixlefen.BaseHttpApi;

import io.reactivex.Flowable;

/**
 * Requests go to MinenoApis.HOST through transformFull.
 */
public class RetrofitHelper extends BaseHttpApi<MinenoApis> {

    public Flowable<UserFollowModel> getFollow() {
        return transformFull(mApi.getFollow(getCurrentToken()));
    }

    public Flowable<BaseModel> batchFollows(BatchFollowsBody batchFollows) {
        // The token comes from getToken, whereas getFollow uses getCurrentToken. These are two
        // separate inherited accessors, so changing one does not affect the other method.
        return transformFull(mApi.batchFollows(getToken(), batchFollows));
    }

    @Override
    public String getRequestHost() {
        return MinenoApis.HOST;
    }
}
