package androidx.core.content;

public abstract class FileProvider extends android.content.ContentProvider {}
