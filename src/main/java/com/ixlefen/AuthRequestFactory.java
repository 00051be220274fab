package com.ixlefen;

/**
 * One authorization plugin per platform name, kept so that a later call (e.g. clearing the
 * listeners) reaches the same instance: the social login manager's.
 */
public class AuthRequestFactory {
    public static synchronized BasePayPlugin create(String platformName) {
        return SocialLoginManager.getInstance().getPlatform(platformName);
    }

    public static BasePayPlugin forPlatform(String platformName) {
        return create(platformName);
    }
}
