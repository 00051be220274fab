package com.sollalix.zhuishushenqi.model.homebookcity.ban;

public class BanBookResponseBean
{
}
