package com.sollalix.zhuishushenqi.model.apppromote;

public class DownLoadReward
{
}
