package config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import features.FeatureFlags;

/**
 * The feature switches. The remote-config service is outside the app, so every value lives in the
 * app's settings (the "remote_config" preferences), as the backend's settings last gave it
 * (activate), and falls back to a local default while none is stored.
 */
public class RemoteConfig {
    public static final String PREFERENCES = "remote_config";

    private final SharedPreferences preferences;

    public RemoteConfig(Context context) {
        this(context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE));
    }

    public RemoteConfig(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public boolean isEnabled(FeatureFlags flag) {
        return preferences.getBoolean(flag.getKey(), flag.getDefaultValue());
    }

    /** True when a value is stored for the flag, whatever it is. */
    public boolean isConfigured(FeatureFlags flag) {
        return preferences.contains(flag.getKey());
    }

    public void setEnabled(FeatureFlags flag, boolean enabled) {
        preferences.edit().putBoolean(flag.getKey(), enabled).apply();
    }

    /**
     * Takes the values the backend's settings give ("true" and "false" as switches, whole numbers
     * as numbers, the rest as text), as the service activates the values it fetched.
     */
    public void activate(Map<String, String> values) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            String value = entry.getValue();
            if (value.equals("true") || value.equals("false")) editor.putBoolean(entry.getKey(), Boolean.parseBoolean(value));
            else if (value.matches("-?\\d{1,9}")) editor.putInt(entry.getKey(), Integer.parseInt(value));
            else editor.putString(entry.getKey(), value);
        }
        editor.apply();
    }

    public boolean getFlag(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /** Calls the listener with each value that changes, until it is unregistered. */
    public void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    public boolean isPrimaryFlagEnabled() { return getFlag("primary_flag", true); }

    public boolean isHostLoginEnabled() { return getFlag("host_login", true); }

    public boolean isHostSignInEnabled() { return getFlag("host_sign_in", true); }

    public String getHostLoginUrl() { return getString("host_login_url", "https://www.holiday-homes.example/host/login"); }

    public boolean isListYourPropertyEnabled() { return getFlag("list_your_property", true); }

    public boolean isAccountDeletionEnabled() { return getFlag("account_deletion", true); }

    public boolean isMobilityEnabled() { return getFlag("mobility", false); }

    public boolean isOrderCustomerSupportEnabled() { return getFlag("order_customer_support", true); }

    public boolean isCustomerSupportEnabled() { return getFlag("customer_support", true); }

    public boolean isProviderSupportEnabled() { return getFlag("provider_support", true); }

    /** True when bookings' questions go to the provider's support before the app's own. */
    public boolean isProviderSupportRequested() { return getFlag("provider_support_requested", false); }

    /** The radius, in kilometres, of a search around the user's position. */
    public int nearbySearchRadius() { return preferences.getInt("nearby_search_radius", 10); }

    public boolean isNotificationPromptEnabled() { return getFlag("notification_prompt", true); }

    public boolean isContactFormEnabled() { return getFlag("contact_form", true); }

    public boolean isDynamicDeeplinkEnabled() { return getFlag("dynamic_deeplink", false); }

    public boolean isHeaderEnabled() { return getFlag("details_header", true); }

    public boolean isMapEnabled() { return getFlag("details_map", true); }

    public boolean isPhoneEnabled() { return getFlag("details_phone", true); }

    public boolean isPriceHistoryEnabled() { return getFlag("price_history", true); }

    public boolean isRecommendationsEnabled() { return getFlag("recommendations", true); }
}
