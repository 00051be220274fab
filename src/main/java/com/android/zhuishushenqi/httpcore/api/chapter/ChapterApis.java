/*
 * Fetches a chapter by its encoded link, with or without a fixed platform=android query in the
 * path. The host is taken once from DistributeChapterManager when the interface is first
 * initialized.
 */
package com.android.zhuishushenqi.httpcore.api.chapter;

import com.sollalix.zhuishushenqi.model.ChapterRoot;
import com.ixlefen.ApiCall;
import com.ixlefen.DistributeChapterManager;
import com.ixlefen.GetApiPath;
import com.ixlefen.PathParam;

public interface ChapterApis {

    public static final String HOST = DistributeChapterManager.getInstance().getChapterUrl(null);

    @GetApiPath("/chapter/{encodeLink}?platform=android")
    ApiCall<ChapterRoot> getChapter(@PathParam("encodeLink") String encodeLink);

    @GetApiPath("/chapter/{encodeLink}")
    ApiCall<ChapterRoot> getChapterNew(@PathParam("encodeLink") String encodeLink);
}
