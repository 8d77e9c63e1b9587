/*
 * Holds the key-value settings loaded once from config.properties in the app's assets. init must
 * run before any getString, or every lookup returns its default. All callers share the one static
 * instance.
 */
package cn.zenlero.kqohx;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The settings file assets/config.properties, set up by the Application.
 */
public class ConfigManager {

    private static final ConfigManager instance = new ConfigManager();

    private final Properties properties = new Properties();

    public static void init(Context context) {
        try (InputStream in = context.getAssets().open("config.properties")) {
            instance.properties.load(in);
        } catch (IOException e) {
            // A missing or unreadable file stops start-up here, instead of letting later lookups
            // fall back to defaults.
            throw new IllegalStateException("config.properties is missing", e);
        }
    }

    public static ConfigManager getInstance() {
        return instance;
    }

    public String getString(String key, String defValue) {
        return properties.getProperty(key, defValue);
    }
}
