package com.ixlefen;

import android.text.TextUtils;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.ChangeGenderRoot;
import com.sollalix.zhuishushenqi.model.NewUserAttribute;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends what was known of a new user before login (gender, liked categories) to the account that
 * just signed in; each part, once sent, is marked in the saved attribute and not sent again.
 */
public class UserAttributeRequest {
    public final NewUserAttribute attribute;
    public final String token;

    public UserAttributeRequest(NewUserAttribute attribute, String token) {
        this.attribute = attribute;
        this.token = token;
    }

    public static UserAttributeRequest create(NewUserAttribute attribute, String token) {
        return new UserAttributeRequest(attribute, token);
    }

    public void postGender() {
        if (TextUtils.isEmpty(attribute.getSex())) {
            return;
        }
        ApiClient.getInstance().getApi().changeUserGender(token, attribute.getSex())
                .enqueue(new ApiResultCallback<ChangeGenderRoot>() {
                    @Override
                    public void onSuccess(ChangeGenderRoot root) {
                        attribute.setPostGender(true);
                        save();
                    }

                    @Override
                    public void onFailed(ApiError apiError) {
                    }
                });
    }

    public void postLikeCate() {
        if (attribute.getLikeCate() == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("cats", attribute.getLikeCate().getUserCats());
        HttpClient.getInstance().send(HttpRequestMethod.POST, ApiService.getApiHost() + "/user/attribute", params,
                Object.class, new RequestCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        attribute.setPostLikeCate(true);
                        save();
                    }

                    @Override
                    public void onFailure(ApiError error) {
                    }
                });
    }

    public void save() {
        DiskCacheUtil.writeToFile(attribute, "new_user_attribute");
    }
}
