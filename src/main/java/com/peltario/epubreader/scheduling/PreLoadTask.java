/*
 * Fills TextLoader's cache with the chapter after the current one, in the background and with no
 * result. It returns early when there is no spine, when the next-resource lookup throws, or when
 * the text is already cached. Exceptions and OutOfMemoryError while loading are caught without any
 * report.
 */
package com.peltario.epubreader.scheduling;

import epub.parser.core.domain.EpubResource;

import com.peltario.epubreader.epub.PageTurnerSpine;
import com.peltario.epubreader.view.TextLoader;

public class PreLoadTask extends QueueableAsyncTask<Void, Void, Void> {
    private PageTurnerSpine spine;
    private TextLoader textLoader;

    public PreLoadTask(PageTurnerSpine spine, TextLoader textLoader) {
        this.spine = spine;
        this.textLoader = textLoader;
    }

    @Override
    public Void doInBackground(Void... params) {
        //在后台预先加载下一章内容，quick open
        if (spine == null) {
            return null;
        }
        EpubResource resource = null;
        try {
            resource = spine.getNextResource();
            // Text already cached for the next resource means nothing is left to preload.
            if (textLoader.getCachedTextForResource(resource) != null) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        try {
            // The returned content is dropped; the call is made only for its effect on textLoader.
            textLoader.getText(resource, this.isCancelled());
        } catch (Exception e) {
            //什么也不干
        } catch (OutOfMemoryError e){

        }
        return null;
    }

}
