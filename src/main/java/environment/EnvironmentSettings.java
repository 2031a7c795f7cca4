package environment;

import android.content.SharedPreferences;

import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * The user's market, currency and language and the backend the app talks to, held in the app's
 * settings. The base URL is a setting so that runs and tests can point the app at a server on this
 * machine. The site links, and the language and currency where the user picked none, are those of
 * the settings the backend sent with the environment last loaded.
 */
public class EnvironmentSettings implements settings.Settings {
    public enum EnvironmentStatus { LOADING, LOADED, FAILED }

    /** The values after a change of market, currency or language. */
    public static final class EnvironmentUpdate {
        private final String market;
        private final String currency;
        private final String language;

        public EnvironmentUpdate(String market, String currency, String language) {
            this.market = market;
            this.currency = currency;
            this.language = language;
        }

        public String getMarket() { return market; }

        public String getCurrency() { return currency; }

        public String getLanguage() { return language; }
    }

    public static final String DEFAULT_BASE_URL = "https://www.holiday-homes.example/";
    public static final String DEFAULT_CURRENCY = "EUR";

    private static final String KEY_BASE_URL = "environment_base_url";
    private static final String KEY_MARKET = "environment_market";
    private static final String KEY_CURRENCY = "environment_currency";
    private static final String KEY_CURRENCY_LABEL = "environment_currency_label";
    private static final String KEY_LANGUAGE = "environment_language";
    private static final String KEY_LANGUAGE_LABEL = "environment_language_label";

    private final SharedPreferences preferences;
    private final BehaviorSubject<EnvironmentStatus> status = BehaviorSubject.createDefault(EnvironmentStatus.LOADING);
    private final PublishSubject<EnvironmentUpdate> updates = PublishSubject.create();
    private app.settings.Settings loaded;

    public EnvironmentSettings(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** The current status first, then every change. */
    public Observable<EnvironmentStatus> observeStatus() {
        return status;
    }

    public Observable<EnvironmentStatus> statuses() {
        return status;
    }

    /** The settings of the environment just loaded. */
    public void setLoadedSettings(app.settings.Settings settings) {
        loaded = settings;
    }

    public void setStatus(EnvironmentStatus newStatus) {
        status.onNext(newStatus);
    }

    /** Each change of market, currency or language. */
    public Observable<EnvironmentUpdate> observeSettingsChanges() {
        return updates;
    }

    public Observable<EnvironmentUpdate> updates() {
        return updates;
    }

    /** Always ends with "/". */
    public String getBaseUrl() {
        String url = preferences.getString(KEY_BASE_URL, DEFAULT_BASE_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    public void setBaseUrl(String baseUrl) {
        preferences.edit().putString(KEY_BASE_URL, baseUrl).apply();
        publishUpdate();
    }

    /** The market the user picked, else the loaded settings' ("de_de"), else the device's country. */
    public String getMarket() {
        return preferences.getString(KEY_MARKET, loaded != null ? loaded.getLocale().getMarket().getValue()
                : Locale.getDefault().getCountry().isEmpty() ? "DE" : Locale.getDefault().getCountry());
    }

    public void setMarket(String market) {
        preferences.edit().putString(KEY_MARKET, market).apply();
        publishUpdate();
    }

    /** The currency the user picked, null while the backend's default stands. */
    public String pickedCurrency() {
        return preferences.getString(KEY_CURRENCY, null);
    }

    public String getCurrency() {
        return preferences.getString(KEY_CURRENCY, loaded == null ? DEFAULT_CURRENCY : loaded.getCurrency().getCode());
    }

    public String getCurrencyLabel() {
        return preferences.getString(KEY_CURRENCY_LABEL, loaded == null ? getCurrency() : loaded.getCurrency().getLabel());
    }

    public void setCurrency(String id, String label) {
        preferences.edit().putString(KEY_CURRENCY, id).putString(KEY_CURRENCY_LABEL, label).apply();
        publishUpdate();
    }

    /** The language the user picked ("fr_FR"), null while the backend's default stands. */
    public String pickedLanguage() {
        return preferences.getString(KEY_LANGUAGE, null);
    }

    public String getLanguage() {
        return preferences.getString(KEY_LANGUAGE, loaded == null ? Locale.getDefault().getLanguage() : loaded.getPlatformInfo().getLocale().toString());
    }

    public String getLanguageLabel() {
        return preferences.getString(KEY_LANGUAGE_LABEL, loaded == null ? getLanguage() : loaded.getPlatformInfo().getLabel());
    }

    public void setLanguage(String id, String label) {
        preferences.edit().putString(KEY_LANGUAGE, id).putString(KEY_LANGUAGE_LABEL, label).apply();
        publishUpdate();
    }

    /** The user's language (of "fr_FR", "fr") in the user's market (the country of "de_de", "DE"). */
    public Locale locale() {
        String market = getMarket();
        return new Locale(getLanguage().split("_")[0], market.substring(market.lastIndexOf('_') + 1));
    }

    /** The settings' link, null where they give none. */
    private static String link(app.model.UrlString url) {
        return url == null ? null : url.getValue();
    }

    public String getLegalUrl() {
        return loaded == null ? null : link(loaded.getUrls().getLegalUrl());
    }

    public String getFaqUrl() {
        return loaded == null ? null : link(loaded.getUrls().getFaqUrl());
    }

    public String faqUrl() {
        return getFaqUrl();
    }

    /** The help center: the FAQ. */
    public String getSupportUrl() {
        return getFaqUrl();
    }

    public String helpPageUrl() {
        return getSupportUrl();
    }

    public String getListYourPropertyUrl() {
        return loaded == null ? null : link(loaded.getUrls().getLypUrl());
    }

    private void publishUpdate() {
        updates.onNext(new EnvironmentUpdate(getMarket(), getCurrency(), getLanguage()));
    }
}
