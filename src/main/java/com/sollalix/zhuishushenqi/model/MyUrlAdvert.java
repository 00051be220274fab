package com.sollalix.zhuishushenqi.model;

import com.sollalix.zhuishushenqi.util.adutil.BaseAdvert;

/**
 * An advert of our own that opens a link when clicked.
 */
public class MyUrlAdvert extends BaseAdvert
{
}
