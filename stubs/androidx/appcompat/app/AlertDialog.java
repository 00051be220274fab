// Stand-in for androidx AlertDialog (not served by any reachable registry): a dialog that lays out its title, message, view and buttons when first shown.
package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertDialog extends Dialog implements DialogInterface {
    private CharSequence mTitle;
    private CharSequence mMessage;
    private View mView;
    private int mViewLeft;
    private int mViewTop;
    private int mViewRight;
    private int mViewBottom;
    private CharSequence mPositiveText;
    private DialogInterface.OnClickListener mPositiveListener;

    protected AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setView(View view, int left, int top, int right, int bottom) {
        mView = view;
        mViewLeft = left;
        mViewTop = top;
        mViewRight = right;
        mViewBottom = bottom;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context c = getContext();
        int pad = (int) (16 * c.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        if (mTitle != null) {
            TextView title = new TextView(c);
            title.setText(mTitle);
            title.setPadding(pad, pad, pad, 0);
            root.addView(title);
        }
        if (mMessage != null) {
            TextView message = new TextView(c);
            message.setText(mMessage);
            message.setPadding(pad, pad, pad, 0);
            root.addView(message);
        }
        if (mView != null) {
            if (mView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mView.getParent()).removeView(mView);
            }
            LinearLayout frame = new LinearLayout(c);
            frame.setPadding(mViewLeft, mViewTop, mViewRight, mViewBottom);
            frame.addView(mView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.addView(frame);
        }
        if (mPositiveText != null) {
            Button button = new Button(c);
            button.setText(mPositiveText);
            button.setOnClickListener(v -> {
                if (mPositiveListener != null) {
                    mPositiveListener.onClick(this, BUTTON_POSITIVE);
                }
                dismiss();
            });
            root.addView(button);
        }
        setContentView(root);
    }

    /** Collects the parts of an AlertDialog and makes it. */
    public static class Builder {
        private final Context mContext;
        private final int mTheme;
        private CharSequence mTitle;
        private CharSequence mMessage;
        private CharSequence mPositiveText;
        private DialogInterface.OnClickListener mPositiveListener;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int themeResId) {
            mContext = context;
            mTheme = themeResId;
        }

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            mPositiveText = mContext.getText(textId);
            mPositiveListener = listener;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(mContext, mTheme);
            dialog.mTitle = mTitle;
            dialog.mMessage = mMessage;
            dialog.mPositiveText = mPositiveText;
            dialog.mPositiveListener = mPositiveListener;
            return dialog;
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
