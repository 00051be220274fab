package com.sollalix.zhuishushenqi.model.feed;

public class TimeLineInitResult
{
}
