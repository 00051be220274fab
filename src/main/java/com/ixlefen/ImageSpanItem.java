package com.ixlefen;

import com.sollalix.zhuishushenqi.model.rich.ZssqImageSpan;

/** An image piece of a rich text. */
public class ImageSpanItem extends BaseSpan {
    public ZssqImageSpan imageSpan;
}
