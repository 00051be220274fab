package com.sollalix.zhuishushenqi.model.virtualcoin;

public class ConvertRecordsBean
{
}
