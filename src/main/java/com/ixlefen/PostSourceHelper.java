package com.ixlefen;

import android.content.Intent;

/**
 * Puts where a community page was opened from on the intent that opens it: the module, the
 * position id and the path, under the keys the opened pages read back.
 */
public class PostSourceHelper {
    public static final String EXTRA_MODULE = "extra_post_source_module";
    public static final String EXTRA_POSITION_ID = "extra_post_source_position_id";
    public static final String EXTRA_DIRECT_PATH = "extra_post_source_direct_path";

    /** The community's module name and position id, used where a page has no source of its own. */
    public static String moduleName = "社区";
    public static String directPath = "25";

    public static Intent putPositionId(Intent intent, String positionId) {
        if (intent != null) {
            intent.putExtra(EXTRA_POSITION_ID, positionId);
        }
        return intent;
    }

    public static Intent putPositionAndPath(Intent intent, String positionId, String path) {
        if (intent != null) {
            intent.putExtra(EXTRA_POSITION_ID, positionId);
            intent.putExtra(EXTRA_DIRECT_PATH, path);
        }
        return intent;
    }

    public static Intent putPostSource(Intent intent, String module, String positionId, String path) {
        if (intent != null) {
            intent.putExtra(EXTRA_MODULE, module);
        }
        return putPositionAndPath(intent, positionId, path);
    }

    /** A book opened from a user's shelf on their community page. */
    public static Intent attachBookshelfSource(Intent intent, int position, String positionId) {
        return putPostSource(intent, "个人中心", positionId, "个人中心$_$书架");
    }

    /** A book opened from a post in a user's activity list on their community page. */
    public static Intent attachDynamicSource(Intent intent, int position, String postId, String positionId) {
        return putPostSource(intent, "个人中心", positionId, "个人中心$_$动态");
    }

    /** The channel's name as the path shows it, from its block type. */
    public static String getChannelLabel(String block) {
        if (block == null) {
            return "";
        }
        switch (block) {
            case "ramble":
                return "综合讨论";
            case "original":
                return "原创";
            case "wangwen":
                return "网文";
            case "girl":
                return "女生";
            case "yingxiong":
                return "英雄";
            case "erciyuan":
                return "二次元";
            case "dahua":
                return "大话";
            case "fuli":
                return "福利";
            default:
                return block;
        }
    }
}
