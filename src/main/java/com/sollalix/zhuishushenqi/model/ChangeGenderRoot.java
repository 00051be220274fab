package com.sollalix.zhuishushenqi.model;

public class ChangeGenderRoot extends Root
{
}
