/*
 * Wraps a BookFile with two UI flags and the file's modification time so it can sit in the local
 * book list. Wrappers order newest first by lastModified, count as equal when their BookFiles
 * match through equalsWith, and can be shallow-cloned. They are Parcelable, writing checked,
 * selected, lastModified and then the BookFile in one fixed order that the Parcel constructor
 * reads back.
 */
package com.android.zhuishushenqi.module.localbook;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.android.zhuishushenqi.model.db.dbmodel.BookFile;

import java.io.File;

public class TxtFileWrapper implements Cloneable, Comparable<TxtFileWrapper>, Parcelable {

    public BookFile bookFile;

    public boolean checked;

    /**
     * Filled from File.lastModified in the File constructor; it stays 0 when built from a BookFile
     * alone.
     */
    public long lastModified;

    public boolean selected;

    @Override
    public int compareTo(@NonNull TxtFileWrapper o) {
        if (lastModified > o.lastModified) {
            return -1;
        } else if (lastModified < o.lastModified) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Object.clone gives a shallow copy, so the clone shares the same BookFile; the catch cannot
     * fire because the class implements Cloneable.
     */
    public Object clone() {
        TxtFileWrapper o = null;
        try {
            o = (TxtFileWrapper) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }

        if (getClass() != obj.getClass()) {
            return false;
        }

        TxtFileWrapper other = (TxtFileWrapper) obj;
        if (bookFile != null && other.getBookFile() != null) {
            return bookFile.equalsWith(other.getBookFile());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Without a BookFile the identity hash is used, matching equals treating such wrappers as
        // unequal.
        return bookFile == null ? super.hashCode() : bookFile.hashCode();
    }

    /**
     * Builds the BookFile from the file and records its modification time and initial selection.
     */
    public TxtFileWrapper(File file, boolean selected) {
        this(new BookFile(file));
        this.lastModified = file.lastModified();
        this.selected = selected;
    }

    public BookFile getBookFile() {
        return bookFile;
    }

    public long getFileSize() {
        // A missing BookFile reports size 0.
        return bookFile != null ? bookFile.fileSize : 0;
    }

    public long getLastModified() {
        return lastModified;
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public String toString() {
        return "TxtFileWrapper{" +
                "\n" +
                ", bookFile=" + bookFile.getName() +
                "\n" +
                ", lastModify=" + lastModified +
                '}';
    }

    public boolean isSelected() {
        return selected;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public TxtFileWrapper(Parcel in) {
        // Reads fields in exactly the order writeToParcel writes them; changing one side alone
        // corrupts the data.
        checked = in.readByte() != 0;
        selected = in.readByte() != 0;
        lastModified = in.readLong();
        bookFile = in.readParcelable(BookFile.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeLong(lastModified);
        dest.writeParcelable(bookFile, 0);
    }

    /**
     * Leaves lastModified at 0 and both flags false.
     */
    public TxtFileWrapper(BookFile bookFile) {
        this.bookFile = bookFile;
    }

    /**
     * Required by Parcelable; rebuilds wrappers through the Parcel constructor.
     */
    public static final Creator<TxtFileWrapper> CREATOR = new Creator<TxtFileWrapper>() {
        @Override
        public TxtFileWrapper createFromParcel(Parcel in) {
            return new TxtFileWrapper(in);
        }

        @Override
        public TxtFileWrapper[] newArray(int size) {
            return new TxtFileWrapper[size];
        }
    };
}
