package com.ixlefen;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The saved user and reader properties: one properties file in the app's private files, read once
 * and written on each change.
 */
public class AppPropertyStore {
    private static AppPropertyStore instance;

    private final File file;
    private final Properties properties = new Properties();

    private AppPropertyStore(Context context) {
        file = new File(context.getFilesDir(), "app_properties");
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static synchronized AppPropertyStore getInstance(Context context) {
        if (instance == null) {
            instance = new AppPropertyStore(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized String getProperty(String name) {
        return properties.getProperty(name);
    }

    public synchronized void setProperty(String name, String value) {
        if (value == null) {
            properties.remove(name);
        } else {
            properties.setProperty(name, value);
        }
        save();
    }

    public synchronized void setProperties(Properties values) {
        properties.putAll(values);
        save();
    }

    public synchronized void removeProperties(String... names) {
        for (String name : names) {
            properties.remove(name);
        }
        save();
    }

    private void save() {
        try (OutputStream out = new FileOutputStream(file)) {
            properties.store(out, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
