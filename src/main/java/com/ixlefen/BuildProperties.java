/*
 * Reads the system build.prop file under the Android root directory into a Properties object as
 * soon as it is built. Key lookups fall back to the given default.
 */
package com.ixlefen;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class BuildProperties {
    public final Properties properties;

    public BuildProperties() throws IOException {
        this.properties = new Properties();
        File file = new File(Environment.getRootDirectory(), "build.prop");
        // Any IOException from opening or parsing the file propagates out of the constructor and
        // out of load().
        this.properties.load(new FileInputStream(file));
    }

    public static BuildProperties load() throws IOException {
        return new BuildProperties();
    }

    public String getProperty(String key, String defaultValue) {
        return this.properties.getProperty(key, defaultValue);
    }
}
