package com.sollalix.zhuishushenqi.model;

public class NotificationRoot
{
}
