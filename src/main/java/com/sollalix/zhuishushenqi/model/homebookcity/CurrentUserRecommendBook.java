package com.sollalix.zhuishushenqi.model.homebookcity;

public class CurrentUserRecommendBook
{
}
