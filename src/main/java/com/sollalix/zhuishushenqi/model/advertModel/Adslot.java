/*
 * Describes one requested ad slot: a string id, an int ad type, an int position and a list of
 * AcceptedSize entries. TopLineModel carries a list of these, and the underscore names are
 * mirrored in the accessors.
 */
package com.sollalix.zhuishushenqi.model.advertModel;

import java.util.List;

public class Adslot {
    /**
     * Null until set; an unset adtype or pos reads as 0.
     */
    private List<AcceptedSize> accepted_size;
    private int adtype;
    private String id;
    private int pos;

    public List<AcceptedSize> getAccepted_size() {
        return this.accepted_size;
    }

    public int getAdtype() {
        return this.adtype;
    }

    public String getId() {
        return this.id;
    }

    public int getPos() {
        return this.pos;
    }

    public void setAccepted_size(List<AcceptedSize> accepted_size) {
        this.accepted_size = accepted_size;
    }

    public void setAdtype(int adtype) {
        this.adtype = adtype;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
