package com.sollalix.zhuishushenqi.model.endpage;

public class FreeLimitBuyModel
{
}
