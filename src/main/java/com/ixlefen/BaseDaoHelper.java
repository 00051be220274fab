package com.ixlefen;

import org.greenrobot.greendao.AbstractDao;

/** BaseDbHelper under the name its table helpers use. */
public abstract class BaseDaoHelper<T, D extends AbstractDao<T, ?>> extends BaseDbHelper<T, D> {
}
