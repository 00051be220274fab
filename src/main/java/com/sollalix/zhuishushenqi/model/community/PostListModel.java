/*
 * Page of PostModel posts with ok and last flags; posts has no default and stays null until
 * assigned.
 */
package com.sollalix.zhuishushenqi.model.community;

import java.io.Serializable;
import java.util.List;

public class PostListModel implements Serializable {

    private static final long serialVersionUID = -3138263121186941866L;
    public boolean ok;
    public boolean last;
    public List<PostModel> posts;
}
