/*
 * Chooses a 1-based position at random in proportion to colon-separated weights, using only the
 * first totalCount entries. It draws a number from 1 to the weight total and returns the first
 * position whose running sum reaches it. A zero total gives -1, and a non-numeric weight leaves
 * the result at 0.
 */
package com.ixlefen;

import java.util.Random;

/*************************************************************************
 ** 自定义权重类
 ** 1:1:6  这样的配置，标识取到第一，第二和第三个位置的概率分别是12.5%，12.5%和75%.
 *************************************************************************/
public class WeightedPicker {

    /**
     * 获取配置文件中的权重，返回按权重计算的一个序号
     * @param weightedExpression    权重配置
     * @param totalCount           最多有多少个选项，是权重计算总量
     * @return          知道权重后随机抽中的值
     */
    public static int pickWeightedFlag(String weightedExpression, int totalCount){
        Logger2.error("AdvertUtil","enter getCurrentFlag  regular="+weightedExpression);
        int iRet = 0;
        try{
            int iTempRandom;
            int iWeightedTotal = 0;
            int iTempWeight;

            String weights[] = weightedExpression.split(":");
            int iWeightedLen = weights.length<=totalCount?weights.length:totalCount;

            //计算数组里面的总权重
            for (int i=0; i<iWeightedLen; i++){
                iWeightedTotal += Integer.parseInt(weights[i]);
            }

            if(iWeightedTotal==0) return -1;  //0总量情况没法计算，不走权重

            Random random = new Random();
            // A negative total makes nextInt throw IllegalArgumentException, which is not caught.
            iTempRandom = random.nextInt(iWeightedTotal); //产生范围内的随机数，weights是权重
            // With 1:1:6 the total is 8: a draw of 1 gives position 1, 2 gives position 2, and 3
            // to 8 give position 3.
            iTempRandom++;                                //变成从1开始了

            for(int i=0;i<iWeightedLen;i++){
                iTempWeight=0;
                for(int j=0;j<=i;j++){
                    iTempWeight += Integer.parseInt(weights[j]);
                }

                if(iTempRandom <= iTempWeight){
                    iRet = i+1;//权重配置是从1开始的,返回的位置从1开始
                    break;
                }
            }
        }catch (NumberFormatException e){
            e.printStackTrace();
        }

        Logger2.error("AdvertUtil","enter getCurrentFlag  ret="+iRet);
        return iRet;
    }

}
