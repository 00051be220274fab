package androidx.appcompat.app;

public class AlertDialog extends android.app.Dialog { protected AlertDialog(android.content.Context c){super(c);} public static class Builder {} }
