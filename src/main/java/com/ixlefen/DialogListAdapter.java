/*
 * Renders each string of a list dialog into a TextView row, reusing the recycled row view when one
 * is given. Alignment and typeface come from static fields of CustomListDialog, shared by every
 * adapter, while text colour and background follow the darkTheme flag passed at construction.
 */
package com.ixlefen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import uk.me.lewisdeane.ldialogs.CustomListDialog;
import uk.me.lewisdeane.ldialogs.R;

public class DialogListAdapter extends ArrayAdapter<String> {
   public Context context;
   public boolean darkTheme;
   public ArrayList<String> items;
   public int layoutResId;

   public DialogListAdapter(Context context, int layoutResId, ArrayList<String> items, boolean darkTheme) {
      super(context, layoutResId, items);
      this.context = context;
      this.layoutResId = layoutResId;
      this.items = items;
      this.darkTheme = darkTheme;
   }

   public View getView(int position, View convertView, ViewGroup parent) {
      View view;
      if (convertView == null) {
         // With a null root the layout's root view gets no layout params from a parent.
         view = LayoutInflater.from(this.getContext()).inflate(this.layoutResId, (ViewGroup)null);
      } else {
         view = convertView;
      }

      TextView itemView = (TextView)view.findViewById(R.id.item_dialog_list_item);
      itemView.setText((CharSequence)this.items.get(position));
      // 19 is CENTER_VERTICAL | LEFT; it is set on every call so a recycled row centred earlier
      // returns to left alignment before the check below may switch it to CENTER (17).
      itemView.setGravity(19);
      if (CustomListDialog.mIsItemsCenterAligned) {
         itemView.setGravity(17);
      }

      // Each branch sets both colour and background, so a recycled row never keeps the other
      // theme's look.
      if (!this.darkTheme)  {
         itemView.setTextColor(this.context.getResources().getColor(R.color.light_text_color));
         itemView.setBackgroundResource(R.drawable.light_bg_confirm_btn);
      } else {
         itemView.setTextColor(this.context.getResources().getColor(R.color.dark_text_color));
         itemView.setBackgroundResource(R.drawable.dark_bg_confirm_btn);
      }

      itemView.setTypeface(CustomListDialog.mTypeface);
      return view;
   }
}
