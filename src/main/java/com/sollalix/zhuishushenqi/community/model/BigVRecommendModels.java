package com.sollalix.zhuishushenqi.community.model;

public class BigVRecommendModels
{
}
