/*
 * Chooses and runs an SMS validator for phone login from a list of validation type names.
 * startValidate first destroys the current validator. It then asks tryValidate to pick a type from
 * the attempt count when the shared SmsErrorHandler has a pending update, and otherwise starts
 * with the first type in the list. The chosen validator is attached with the caller's callback and
 * that shared state. init must call loadValidationTypes before attach, or the list is null and
 * smsAuth is used. finishValidate stores the last validation type in ConfigManager.
 */
package com.ixlefen;

import android.content.Context;

import java.util.Arrays;

public class PhoneLoginCallback {

    public String[] validationTypes;
    public SmsErrorHandler validationState;
    public ProgressHandler validator;
    /** The session the last sent code belongs to; null until the server names one. */
    public String sessionId;
    
    public PhoneLoginCallback() {
        validationTypes = null;
        validationState = new SmsErrorHandler();
    }

    public final boolean tryValidate(Context context, String[] array, ProgressHandler.ResultCallback resultCallback) {
        if (CollectionUtils.isEmpty(array))
            return false;

        // Both a previous validator and a pending update are needed; otherwise startValidate falls
        // back to the first type.
        if (this.validator != null && this.validationState.hasPendingUpdate()) {
            // With the types [a, b] and a count of 1, this picks b; once the count reaches the
            // list length, it falls back to smsAuth.
            String type = (this.validationState.getCount() >= array.length) ? "smsAuth" : array[validationState.getCount() % array.length];
            this.validator = createValidator(type);
            // The snapshot receives the list length so the handler can track its attempts against
            // it.
            this.validationState.takeSnapshot(array.length);
            this.validator.attach(context, resultCallback, this.validationState);
            return true;
        }
        return false;
    }

    public String getLastValidationType() {
        // Returns an empty string for either of the two validator classes, and otherwise the
        // previously stored type.
        if (this.validator instanceof GeetestSmsValidator)
            return "";
        else if (this.validator instanceof CaptchaRegisterValidator)
            return "";
        else
            return ConfigManager.getInstance().getString("last_validation_type", "");
    }

    public SmsSenderBase createValidator(String type) {
        // Matching ignores case. smsSDK and geetest map to CaptchaRegisterValidator; smsAuth, any
        // other name and null map to GeetestSmsValidator, because equalsIgnoreCase(null) is false.
        if ("smsSDK".equalsIgnoreCase(type))
            return new CaptchaRegisterValidator();
        else if ("smsAuth".equalsIgnoreCase(type))
            return new GeetestSmsValidator();
        else if ("geetest".equalsIgnoreCase(type))
            return new CaptchaRegisterValidator();
        else
            return new GeetestSmsValidator();
    }

    public void loadValidationTypes() {
        this.validationTypes = PhoneZoneProvider.getValidationTypes();
    }

    /**
     * Synchronized so that two starts cannot interleave the destroy, pick and attach steps on the
     * shared validator and state.
     */
    public synchronized void startValidate(Context context, ProgressHandler.ResultCallback resultCallback) {
        destroyValidator();
        Logger4.logDebug("initValidate", CollectionUtils.isEmpty(validationTypes) ? "null array" : Arrays.toString(validationTypes));
        if (tryValidate(context, this.validationTypes, resultCallback))
            return;
        // A null or empty list starts with smsAuth, and the snapshot then gets the length that
        // lengthOf returns for it.
        this.validator = createValidator(CollectionUtils.isEmpty(validationTypes) ? "smsAuth" : validationTypes[0]);
        this.validationState.takeSnapshot(CollectionUtils.lengthOf(validationTypes));
        this.validator.attach(context, resultCallback, this.validationState);
    }

    public void destroyValidator() {
        if (this.validator != null) {
            // A failure in onDestroy is printed and swallowed, so a new validation can still
            // start.
            try {
                this.validator.onDestroy();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    public void notifyProgress(int newProgress) {
        // Progress and message updates are dropped when no validator has been created yet.
        if (this.validator != null)
            this.validator.setProgress(newProgress);
    }

    public void notifyMessage(String message) {
        if (this.validator != null)
            this.validator.setMessage(message);
    }

    public void finishValidate() {
        if (this.validator != null) {
            this.validator.isShowing();
            // Stores whatever getLastValidationType returns, which is an empty string for both
            // known validator classes.
            ConfigManager.getInstance().putString("last_validation_type", getLastValidationType());
        }
    }

    /** Loads the validation types before the first code is asked for. */
    public void init() {
        loadValidationTypes();
    }

    public void release() {
        destroyValidator();
    }

    /** Starts a validation whose result goes to the callback. */
    public void attach(Context context, ProgressHandler.ResultCallback resultCallback) {
        startValidate(context, resultCallback);
    }

    public String getSessionId() {
        return sessionId;
    }
}
