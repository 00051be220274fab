package com.sollalix.zhuishushenqi.model;

public class ChangeNickNameRoot extends Root
{
}
