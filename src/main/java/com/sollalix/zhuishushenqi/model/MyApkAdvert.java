package com.sollalix.zhuishushenqi.model;

import com.sollalix.zhuishushenqi.util.adutil.BaseAdvert;

/**
 * An advert of our own that downloads an app when clicked.
 */
public class MyApkAdvert extends BaseAdvert
{
}
