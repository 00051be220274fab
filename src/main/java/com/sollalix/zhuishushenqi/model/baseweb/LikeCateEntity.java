package com.sollalix.zhuishushenqi.model.baseweb;

public class LikeCateEntity
{
}
