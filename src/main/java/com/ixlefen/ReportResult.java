/*
 * Result of a check that holds user and app-key data, with a status code derived from the
 * inherited finished and message fields.
 */
package com.ixlefen;

public class ReportResult extends ResultState {
    public String phone;
    public String email;
    public String userId;//用户id
    public String nickname;
    public String remark="";

    public String avatarUrl;

    public String appKey;//APPKey
    public String appSecret;//APPSecret
    public String enabledFlag;

    /**
     *
     * @return 检查执行结果：=1表示正常；=2表示失败；=3表示APPKEY验证错误
     */
    public int getResultCode() {
        // This local shadows the inherited field, which is read as this.message, and its start
        // value 1 is always overwritten. For example, finished with an empty appKey gives 2.
        int message = 1;
        if (finished) {
            if (StringUtils2.isEmpty(appKey))
                message = 2;
            else {
                message = 1;
            }
        } else
        if ("APPKEY_ERROR".equals(this.message)){
            message = 3;
        }else message = 2;

        return message;
    }

    public boolean hasFlag() {
        // Only the exact string "1" counts; null gives false.
        return (("1").equals(enabledFlag));
    }

    public String getUserIdOrZero() {
        if (userId==null) {
            return "0";
        }
        return userId;
    }
}
