package com.ixlefen;

/**
 * Hosts of the star-circle and SMS APIs.
 */
public class HostConfig {
    public static String getStarCircleHost() {
        return "https://community.novelreader.example";
    }

    public static String getSmsHost() {
        return "https://auth.novelreader.example";
    }
}
