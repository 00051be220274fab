/*
 * Holds a withdrawal response's ecode, message, currency and withdrawType, and offers static
 * helpers to format a fen amount as yuan and to map a result to display text. isSuccessful treats
 * ecode 0 as success, and getResultText relies on it for codes it does not name.
 */
package com.sollalix.zhuishushenqi.model;

import android.util.Log;

import java.text.DecimalFormat;

public class WithdrawResult
{

    private static final int ECODE_SUCCESS = 0;
    /**
     * Only ecode 0 makes isSuccessful true; other values go through getResultText's switch.
     */
    private int ecode;

    private String message;

    private int currency;

    /**
     * Divides by 100 as a float and formats with at least one integer digit and exactly two
     * decimals: 1234 gives 12.34 and 5 gives 0.05. The decimal separator follows the default
     * locale; any exception is logged and an empty string is returned.
     */
    public static String formatFen2Yuan(int fen)
    {
        try
        {
            DecimalFormat format = new DecimalFormat("##0.00");
            float fenValue = (float)fen;
            return format.format(fenValue / 100.0F);
        }
        catch (Exception e)
        {
            Log.i("WxWithdraw", e.getMessage());
            return "";
        }
    }

    /**
     * Turns four known error codes into user-facing text. A null result and any other failure
     * code give the failure text; only a successful result gives the success text.
     */
    public static String getResultText(WithdrawResult result)
    {
        String resultText;
        if (result == null)
        {
            resultText = "提交失败";
        }
        else {
            switch (result.getEcode())
            {

                case 120014:
                    resultText = "金币不足";
                    break;
                case 120004:
                    resultText = "账户存在异常，请联系客服小姐姐";
                    break;
                case 120018:
                    resultText = "微信重复绑定，可咨询客服";
                    break;
                case 120020:
                    resultText = "身份证未填写，可咨询客服";
                    break;
                default:
                    // Code 0 reaches this branch, so the success text comes only from here.
                    resultText = result.isSuccessful() ? "提交成功" : "提交失败";
            }
        }
        return resultText;
    }

    public int getCurrency()
    {
        return this.currency;
    }

    public int getEcode()
    {
        return this.ecode;
    }

    public String getMessage()
    {
        return this.message;
    }

    public String getWithdrawType()
    {
        return this.withdrawType;
    }

    public boolean isSuccessful()
    {
        boolean successful;
        if (this.ecode == 0)
        {
            successful = true;
        }
        else
        {
            successful = false;
        }
        return successful;
    }

    @Override
    public String toString()
    {
        return "WithdrawResult{ecode=" + this.ecode + ", message=\'" + this.message + '\'' + ", currency=" + this.currency + ", withdrawType=\'" + this.withdrawType + '\'' + '}';
    }

    private String withdrawType;
}
