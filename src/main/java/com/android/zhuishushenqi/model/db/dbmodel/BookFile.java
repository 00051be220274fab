package com.android.zhuishushenqi.model.db.dbmodel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import java.io.File;
import java.util.Date;
import java.util.Locale;

/**
 * A local txt book on the shelf: its file, shown name and size, when it was added, whether it is pinned, and how far it is read.
 */
public class BookFile implements Parcelable {

    public String filePath;
    public String name;
    public String size;
    public long fileSize;
    public Date updated;
    public boolean top;
    public float progress;
    public int progressChapterIndex;
    public int progressCharOffset;
    public int stringOffset;
    public int pagePosition;
    public int paragraphPosition;

    public BookFile() {
    }

    public BookFile(String filePath, String name, String size, long fileSize, Date updated, boolean top, float progress, int progressChapterIndex, int progressCharOffset, int stringOffset, int pagePosition, int paragraphPosition) {
        this.filePath = filePath;
        this.name = name;
        this.size = size;
        this.fileSize = fileSize;
        this.updated = updated;
        this.top = top;
        this.progress = progress;
        this.progressChapterIndex = progressChapterIndex;
        this.progressCharOffset = progressCharOffset;
        this.stringOffset = stringOffset;
        this.pagePosition = pagePosition;
        this.paragraphPosition = paragraphPosition;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSize() {
        return this.size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public long getFileSize() {
        return this.fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public Date getUpdated() {
        return this.updated;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    public boolean getTop() {
        return this.top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public float getProgress() {
        return this.progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public int getProgressChapterIndex() {
        return this.progressChapterIndex;
    }

    public void setProgressChapterIndex(int progressChapterIndex) {
        this.progressChapterIndex = progressChapterIndex;
    }

    public int getProgressCharOffset() {
        return this.progressCharOffset;
    }

    public void setProgressCharOffset(int progressCharOffset) {
        this.progressCharOffset = progressCharOffset;
    }

    public int getStringOffset() {
        return this.stringOffset;
    }

    public void setStringOffset(int stringOffset) {
        this.stringOffset = stringOffset;
    }

    public int getPagePosition() {
        return this.pagePosition;
    }

    public void setPagePosition(int pagePosition) {
        this.pagePosition = pagePosition;
    }

    public int getParagraphPosition() {
        return this.paragraphPosition;
    }

    public void setParagraphPosition(int paragraphPosition) {
        this.paragraphPosition = paragraphPosition;
    }

    public BookFile(File file) {
        this.filePath = file.getAbsolutePath();
        this.name = file.getName();
        this.fileSize = file.length();
        this.size = fileSize < 1024 * 1024 ? String.format(Locale.US, "%.1fK", fileSize / 1024f)
                : String.format(Locale.US, "%.1fM", fileSize / (1024f * 1024f));
    }

    public boolean isTop() {
        return this.top;
    }

    /** The file's full path, which the reader opens. */
    public String getPathAndName() {
        return this.filePath;
    }

    /** The share read, as a percentage with one decimal, e.g. "12.5%". */
    public String getReadableProgress() {
        float p = Float.isNaN(progress) || Float.isInfinite(progress) ? 0f : Math.max(0f, Math.min(progress, 1f));
        return String.format(Locale.US, "%.1f%%", p * 100f);
    }

    /** Two BookFiles are the same book when they name the same file. */
    public boolean equalsWith(BookFile other) {
        return other != null && TextUtils.equals(filePath, other.filePath);
    }

    @Override
    public int hashCode() {
        return filePath != null ? filePath.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filePath);
        dest.writeString(name);
        dest.writeString(size);
        dest.writeLong(fileSize);
        dest.writeLong(updated != null ? updated.getTime() : -1L);
        dest.writeInt(top ? 1 : 0);
        dest.writeFloat(progress);
        dest.writeInt(progressChapterIndex);
        dest.writeInt(progressCharOffset);
        dest.writeInt(stringOffset);
        dest.writeInt(pagePosition);
        dest.writeInt(paragraphPosition);
    }

    public static final Parcelable.Creator<BookFile> CREATOR = new Parcelable.Creator<BookFile>() {
        @Override
        public BookFile createFromParcel(Parcel in) {
            String filePath = in.readString();
            String name = in.readString();
            String size = in.readString();
            long fileSize = in.readLong();
            long updated = in.readLong();
            return new BookFile(filePath, name, size, fileSize, updated != -1L ? new Date(updated) : null,
                    in.readInt() != 0, in.readFloat(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public BookFile[] newArray(int size) {
            return new BookFile[size];
        }
    };

}
