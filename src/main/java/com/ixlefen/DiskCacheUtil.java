/*
 * Saves Serializable objects as private app files with Java serialization, using the Context from
 * GlobalConfig. readFromFile checks exists before opening the file. Both read and write close the
 * object stream before the file stream through close, which logs errors instead of throwing.
 * Failures show up only as a null or false return.
 */
package com.ixlefen;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class DiskCacheUtil {

    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean exists(Context context, String filename) {
        if (context != null) {
            File p = context.getFileStreamPath(filename);
            if (p != null && p.exists()) {
                return true;
            }
        }
        return false;
    }

    public static Serializable readFromFile(String filename) {

        Serializable obj = null;

        // A null context makes exists return false, so the read returns null without opening
        // anything.
        Context context = GlobalConfig.getInstance().getContext();
        if (!exists(context, filename)) {
            return null;
        }

        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            fis = context.openFileInput(filename);
            ois = new ObjectInputStream(fis);
            obj = (Serializable) ois.readObject();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            // On a class-version mismatch the file is deleted, so later reads stop at the exists
            // check and return null until writeToFile replaces it.
            if (e instanceof InvalidClassException) {
                File f = context.getFileStreamPath(filename);
                f.delete();
            }
            return null;
        } finally {
            close(ois);
            close(fis);
        }

        return obj;
    }

    public static boolean writeToFile(Serializable obj, String filename) {

        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            // MODE_PRIVATE replaces any existing file of that name; a null context from
            // GlobalConfig throws inside the try, and the method returns false.
            fos = GlobalConfig.getInstance().getContext().openFileOutput(filename, Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(obj);
            oos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            close(oos);
            close(fos);
        }

        return true;
    }

}
