package com.ixlefen;

import android.net.Uri;

import com.sollalix.zhuishushenqi.model.Chapter;

/** Chapter texts of the partner-source books, addressed by the partner's book (cbid) and chapter (ccid) ids. */
public final class IxleFenChapterApi {

    public static void fetchChapter(String cbid, String ccid, ResponseCallback<Chapter> callback) {
        HttpClient.getInstance().get(ApiHosts.getBookHost() + "/chapter/partner/" + Uri.encode(cbid) + "/"
                + Uri.encode(ccid), Chapter.class, callback);
    }
}
