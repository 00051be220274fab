package com.ixlefen;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the ImageLoaderModules named in the application's manifest meta-data: each entry whose
 * value is "GlideModule" names a module class, which is made with its no-argument constructor.
 */
public final class ModuleManifestParser {
    public static final String MODULE_VALUE = "GlideModule";
    public final Context context;

    public ModuleManifestParser(Context context) {
        this.context = context;
    }

    public List<ImageLoaderModule> parse() {
        List<ImageLoaderModule> modules = new ArrayList<>();
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            if (metaData != null) {
                for (String key : metaData.keySet()) {
                    if (MODULE_VALUE.equals(metaData.get(key))) {
                        modules.add(parseModule(key));
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Unable to find metadata to parse modules", e);
        }
        return modules;
    }

    public static ImageLoaderModule parseModule(String className) {
        Object module;
        try {
            module = Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Unable to instantiate module implementation for " + className, e);
        }
        if (!(module instanceof ImageLoaderModule)) {
            throw new RuntimeException("Expected instanceof ImageLoaderModule, but found: " + module);
        }
        return (ImageLoaderModule) module;
    }
}
