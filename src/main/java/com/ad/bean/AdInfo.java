/*
 * Read-only view of an ad's title, link, description, tag list and Labels source. It declares no
 * fields, and each getter casts what Abeea493da710e86f057a62a687a9b222071bade0 returns for this.
 */
package com.ad.bean;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.zalroro.ad.yzz.network.model.Labels;

import java.util.List;

public final class AdInfo {
    public final String getTitle() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-14975, this, null);
    }

    public final String getLink() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-14971, this, null);
    }

    public final String getDescription() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-14969, this, null);
    }

    /**
     * The raw List is cast to List<String> unchecked, so element types are not verified here.
     */
    public final List<String> getTags() {
        return (List) Abeea493da710e86f057a62a687a9b222071bade0.l(-14972, this, null);
    }

    public final Labels getSource() {
        return (Labels) Abeea493da710e86f057a62a687a9b222071bade0.l(-14970, this, null);
    }
}
