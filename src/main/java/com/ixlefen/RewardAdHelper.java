package com.ixlefen;

public class RewardAdHelper {
    public static class RewardAdState {
    }
}
