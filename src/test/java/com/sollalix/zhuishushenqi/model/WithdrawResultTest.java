package com.sollalix.zhuishushenqi.model;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

public class WithdrawResultTest {
    @Test
    public void onlyASuccessfulWithdrawalReadsAsSubmitted() {
        Gson gson = new Gson();
        assertEquals("提交成功", WithdrawResult.getResultText(gson.fromJson("{\"ecode\":0}", WithdrawResult.class)));
        assertEquals("金币不足", WithdrawResult.getResultText(gson.fromJson("{\"ecode\":120014}", WithdrawResult.class)));
        assertEquals("提交失败", WithdrawResult.getResultText(gson.fromJson("{\"ecode\":120001}", WithdrawResult.class)));
        assertEquals("提交失败", WithdrawResult.getResultText(null));
    }
}
