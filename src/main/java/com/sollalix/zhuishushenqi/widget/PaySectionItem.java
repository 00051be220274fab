/*
 * Builds one row of a payment section. The constructor inflates the row layout into the container
 * that showContent() returns and binds the icon, label, balance and arrow views. It then fills
 * them from the PaySectionItem XML attributes. After that, callers only change the balance text or
 * reset it to a placeholder.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhuishushenqi.R;

public class PaySectionItem extends DividerSection {
    public ImageView arrowView;
    public TextView balanceView;
    public ImageView iconView;
    public TextView labelView;

    public PaySectionItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.pay_account_item, showContent());
        this.iconView = (ImageView) findViewById(R.id.icon);
        this.labelView = (TextView) findViewById(R.id.label);
        this.balanceView = (TextView) findViewById(R.id.balance);
        this.arrowView = (ImageView) findViewById(R.id.arrow);

        // A missing pay_icon or pay_charge attribute falls back to resource id 0. The styled array
        // is recycled only after all three values have been read.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.PaySectionItem);
        String pay_label = typedArray.getString(R.styleable.PaySectionItem_pay_label);
        this.labelView.setText(pay_label);
        int pay_icon = typedArray.getResourceId(R.styleable.PaySectionItem_pay_icon, 0);
        this.iconView.setImageResource(pay_icon);
        int pay_charge = typedArray.getResourceId(R.styleable.PaySectionItem_pay_charge, 0);
        this.arrowView.setImageResource(pay_charge);
        // Only the charge drawable gets an accessibility description; any other arrow image is
        // left without one.
        if (pay_charge == R.drawable.pay_charge_icon) {
            this.arrowView.setContentDescription("充值");
        }
        typedArray.recycle();
    }

    public View getArrowView() {
        return this.arrowView;
    }

    public void setBalance(String str) {
        this.balanceView.setText(str);
    }

    /**
     * Unlike setBalance, this also forces the balance view visible (0 is View.VISIBLE) before it
     * shows the dash placeholder.
     */
    public void setBalanceDefault() {
        this.balanceView.setVisibility(0);
        this.balanceView.setText("--");
    }
}
