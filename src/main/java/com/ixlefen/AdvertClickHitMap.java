/*
 * Gives each AdvertClickHit constant a switch case number indexed by its ordinal; only STAY gets
 * 1, every other constant stays 0.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.reader.txtreader.advert.click.AdvertClickHit;

public final class AdvertClickHitMap {
    public static final int[] $SwitchMap$com$sollalix$zhuishushenqi$reader$txtreader$advert$click$AdvertClickHit = new int[AdvertClickHit.values().length];

    static {
        $SwitchMap$com$sollalix$zhuishushenqi$reader$txtreader$advert$click$AdvertClickHit[AdvertClickHit.STAY.ordinal()] = 1;
    }
}
