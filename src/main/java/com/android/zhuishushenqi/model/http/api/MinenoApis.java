package com.android.zhuishushenqi.model.http.api;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.community.BaseModel;
import com.sollalix.zhuishushenqi.model.guide.BatchFollowsBody;
import com.sollalix.zhuishushenqi.model.mine.UserFollowModel;
import com.ixlefen.ApiBody;
import com.ixlefen.GetApiPath;
import com.ixlefen.MethodLabel;
import com.ixlefen.QueryParam;

import io.reactivex.Flowable;

public interface MinenoApis {

    /**
     * Chosen once, at interface initialization: the testing host when ApiService.isDebugEnabled() is true,
     * otherwise the other one. Flipping f1 later has no effect here.
     */
    String HOST = ApiService.isDebugEnabled() ? "https://community.testing.example"
            : "https://community.example";

    /**
     * The token goes in the query and the follow list goes in the body.
     */
    @MethodLabel(value = "/community/batch/follow")
    Flowable<BaseModel> batchFollows(@QueryParam(value = "token") String token,
            @ApiBody BatchFollowsBody body);

    @GetApiPath("/community/statistic")
    Flowable<UserFollowModel> getFollow(@QueryParam(value = "token") String token);
}
