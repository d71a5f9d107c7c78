/*
 * Keeps every user and ad setting as public fields, so the whole object can be saved as one JSON
 * string. The methods put readable names over those fields and add a few derived values.
 * markAdsRemoved flips the purchase flags together, and the two reset methods restart the
 * interstitial session counters from the current clock.
 */
package com.se.apps.data.model;

/**
 * Every setting of the app, kept in memory by MyApplication and saved as one JSON string by
 * CommonUtil.saveAppSettings. Callers reach a setting as a field or through the methods below;
 * each method reads or writes the one field of its setting.
 */
public class AppSettingsModel {
    public String language;
    public String appLanguage;
    public String defaultLanguage;
    public int countAppOpened = 0;
    public boolean isNavBarHidden = false;

    /** Null until the alarm is switched on or off for the first time. */
    public Boolean isBatteryAlertEnabled = null;
    public boolean isBatteryMaxEnabled = true;
    public boolean isBatteryMinEnabled = true;
    /**
     * The defaults sit inside the advanced settings sliders: 90 is within the maximum slider's 50
     * to 100, and 20 is within the minimum slider's 5 to 50.
     */
    public int batteryThresholdMax = 90;
    public int batteryThresholdMin = 20;
    public boolean isBatteryRingtoneEnabled = true;
    public boolean isBatteryFlashEnabled = false;
    public boolean isBatteryVibrationEnabled = false;
    /** 0 rhythm, any other value continuous. */
    public int batteryFlashType = 0;
    public int batteryVibrationType = 0;
    /** Milliseconds between two alerts. */
    public long batteryAlertRepeat = 60000L;
    /** Active hours, from (inclusive) and to, as hours of the day. */
    public float batteryAlertTimeFrom = 0f;
    public float batteryAlertTimeTo = 24f;
    public String ringtoneName;
    public String ringtoneId;
    public String ringtoneUri;
    /** Percent of the music stream's maximum volume. */
    public int ringtoneVolume = 80;

    /**
     * A boxed Boolean; isSnoozeEnabled compares it with Boolean.TRUE, so null reads as not
     * upgraded.
     */
    public Boolean isIapUpgraded = false;
    /** True once the user has paid to remove the ads. */
    public boolean isAdsAllowed = false;
    public boolean isVip = false;
    public boolean didCheckVipStatus = false;
    /**
     * Written by IapInteractor.getSkuDetails in micros; skuFormattedPrice holds the store's
     * display string.
     */
    public long skuPriceMicro = 0L;
    public String skuFormattedPrice;

    public boolean hasConsentForm = false;
    public boolean isPrivacyOptionsRequired = false;
    public boolean isIgnoredShowingOpenAd = false;
    /** Set once the user has rated, so neither the rate dialog nor the exit sheet asks again. */
    public boolean dontShowRateDialogAgain = false;
    public int lastTimeAdClicked = 0;
    public int newestVersionCode = 0;

    public int numberOfInterAdShownInSession = 0;
    /** Epoch seconds at which the current interstitial session started. */
    public int interAdSessionStartedAt = 0;
    /** Length of an interstitial session in seconds. */
    public int interAdSession = 3600;

    public boolean isFullChargeAlertEnabled() { return isBatteryMaxEnabled; }
    public void setIsBatteryMaxEnabled(boolean value) { isBatteryMaxEnabled = value; }
    public int fullChargeThreshold() { return batteryThresholdMax; }
    public boolean isLowBatteryAlertEnabled() { return isBatteryMinEnabled; }
    public void setIsBatteryMinEnabled(boolean value) { isBatteryMinEnabled = value; }
    public int lowBatteryThreshold() { return batteryThresholdMin; }
    public boolean isRingtoneEnabled() { return isBatteryRingtoneEnabled; }
    public void setIsBatteryRingtoneEnabled(boolean value) { isBatteryRingtoneEnabled = value; }
    public boolean isFlashEnabled() { return isBatteryFlashEnabled; }
    public void setIsBatteryFlashEnabled(boolean value) { isBatteryFlashEnabled = value; }
    public boolean isVibrationEnabled() { return isBatteryVibrationEnabled; }
    public void setIsBatteryVibrationEnabled(boolean value) { isBatteryVibrationEnabled = value; }
    public int flashMode() { return batteryFlashType; }
    public int vibrationMode() { return batteryVibrationType; }
    /**
     * The default of 60000 ms gives one alert a minute.
     */
    public long repeatIntervalMillis() { return batteryAlertRepeat; }
    public float activeStartHour() { return batteryAlertTimeFrom; }
    public float activeEndHour() { return batteryAlertTimeTo; }
    public int ringtoneVolumePercent() { return ringtoneVolume; }
    /**
     * Returns the boxed field as it is, null included, so a caller must check for null before
     * unboxing or it gets a NullPointerException.
     */
    public Boolean isAlarmServiceEnabled() { return isBatteryAlertEnabled; }
    /** Snoozing an alert is part of the upgrade. */
    public boolean isSnoozeEnabled() { return Boolean.TRUE.equals(isIapUpgraded); }
    /** Seconds after which a destroyed alarm service is started again. */
    public int restartDelaySeconds() { return 5; }

    public boolean hasConsentForm() { return hasConsentForm; }
    public void setHasConsentForm(boolean value) { hasConsentForm = value; }
    public void setIsIgnoredShowingOpenAd(boolean value) { isIgnoredShowingOpenAd = value; }
    public void setDontShowRateDialogAgain(boolean value) { dontShowRateDialogAgain = value; }
    /**
     * The inverse of dontShowRateDialogAgain: once setDontShowRateDialogAgain(true) runs, this
     * returns false.
     */
    public boolean isRatingAllowed() { return !dontShowRateDialogAgain; }
    /** Read by the back key of the main screen: false shows the exit sheet with its rate button. */

    public void markAdsRemoved() {
        // The three flags are set together, and isSnoozeEnabled reads isIapUpgraded, so removing
        // ads also turns on snooze.
        isAdsAllowed = true;
        isIapUpgraded = true;
        isVip = true;
    }

    public void markVipChecked() { didCheckVipStatus = true; }

    public void resetNumberOfInterAdShownInSession() { numberOfInterAdShownInSession = 0; }

    public void resetInterAdSessionStartedAt() {
        // Integer division drops the milliseconds: 1700000000999 ms becomes 1700000000 s, which
        // fits an int.
        interAdSessionStartedAt = (int) (System.currentTimeMillis() / 1000);
    }
}
