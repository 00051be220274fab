/*
 * Translates a clicked view id into a share channel code: 1 or 2 for the two listed ids, 3 for any
 * other.
 */
package com.ixlefen;

import com.zhuishushenqi.ad.R;

public class ShareChannelMapper implements ShareChannelResolver{
    @Override
    public int mapShareChannel(int chanelId) {
        switch (chanelId) {
            case R.id.wx_friend:
                return 1;
            case R.id.wx_moments:
                return 2;
            default:
                return 3;
        }
    }
}
