package com.ixlefen;

import android.content.Intent;
import android.os.Bundle;

/**
 * The source a book help page was opened from, read from its arguments or intent: the module, the
 * position id and the direct path that its posts and answers are tracked under, and the tag it
 * lists.
 */
public class BookHelpParams {

    public final Bundle extras;

    public BookHelpParams(Bundle arguments) {
        this.extras = arguments != null ? arguments : new Bundle();
    }

    public BookHelpParams(Intent intent) {
        this(intent != null ? intent.getExtras() : null);
    }

    public String getModuleName() {
        return extras.getString("extra_post_source_module");
    }

    public String getPostSourcePositionId() {
        return extras.getString("extra_post_source_position_id");
    }

    public String getPositionId() {
        return getPostSourcePositionId();
    }

    public String getPosition() {
        return getPostSourcePositionId();
    }

    public String getPosId() {
        return getPostSourcePositionId();
    }

    public String getPostSourceDirectPath() {
        return extras.getString("extra_post_source_direct_path");
    }

    public String getPath() {
        return getPostSourceDirectPath();
    }

    /** The tag whose questions the page lists. */
    public String getTag() {
        String tag = extras.getString("key_tag");
        return tag != null ? tag : extras.getString("tag");
    }

    /** A tag search searches for the tag. */
    public String getSearchWord() {
        return getTag();
    }
}
