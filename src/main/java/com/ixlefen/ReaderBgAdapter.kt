/*
 * Feeds a RecyclerView of reader background choices, each row showing the image, its name in its
 * own text color, a selection mark and VIP or trial badges. selectedIndex decides the mark on a
 * full bind, while payload binds let the caller turn one row's mark on or off. Clicks report the
 * item and position to onItemSelected and leave selectedIndex for the caller to change.
 */
package com.ixlefen

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ixlefen.AdStyleRegistry.ThemeMode
import com.sollalix.zhuishushenqi.reader.txtreader.background.ReaderBg
import com.zhuishushenqi.R

class ReaderBgAdapter(initialIndex: Int) : RecyclerView.Adapter<ReaderBgAdapter.ReaderBgViewHolder>() {

    /**
     * Order is the display order; bind shows the VIP badge for entries with a non-negative
     * actualVipIndex.
     */
    val items = listOf(
        ReaderBg(0, -1, R.drawable.bg_reader_more_select_1, "羊皮纸", "#392408"),
        ReaderBg(-1, 0, R.drawable.bg_reader_more_select_vip1, "少年侠客", "#392408"),
        ReaderBg(1, -1, R.drawable.bg_reader_more_select_2, "菩提绿", "#364636"),
        ReaderBg(-1, 1, R.drawable.bg_reader_more_select_vip2, "绿野仙踪", "#364636"),
        ReaderBg(5, -1, R.drawable.bg_reader_more_select_3, "胭脂粉", "#4B2928"),
        ReaderBg(-1, 2, R.drawable.bg_reader_more_select_vip3, "十里桃花", "#4B2928"),
        ReaderBg(6, -1, R.drawable.bg_reader_more_select_4, "深沉黑", "#AAAAAA"),
        ReaderBg(-1, 3, R.drawable.bg_reader_more_select_vip4, "星际科幻", "#AAAAAA"),
        ReaderBg(3, -1, R.drawable.bg_reader_more_select_5, "无暇白", "#3D3D3D"),
        ReaderBg(2, -1, R.drawable.bg_reader_more_select_6, "云雾山水", "#4F4F4F"),
        ReaderBg(4, -1, R.drawable.bg_reader_more_select_7, "杏仁黄", "#3C2C10")
    )

    /**
     * Position of the marked row, compared with each position on a full bind; nothing in this
     * adapter changes it after construction.
     */
    var selectedIndex = initialIndex
    private var itemSelectListener: ((ReaderBg, Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, 
viewType: Int): ReaderBgViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_more_reader_bg, parent, false)
        return ReaderBgViewHolder(view)
    }

    override fun onBindViewHolder(holder: ReaderBgViewHolder, 

position: Int) {
        val item = items[position]
        holder.bind(item, 

position == selectedIndex, 

position)
    }

    override fun onBindViewHolder(holder: ReaderBgViewHolder, 

position: Int, payloads: MutableList<Any>) {
        // The base implementation forwards to the two-argument onBindViewHolder, so every bind
        // here first does a full bind from selectedIndex before the branches below run.
        super.onBindViewHolder(holder, 

position, payloads)
        // Only the first payload is read. "changeSelect" forces the mark on and "changeUnSelect"
        // forces it off regardless of selectedIndex, and any other payload keeps the result of the
        // full bind.
        if (payloads.isEmpty()) {
            holder.bind(items[position], position == selectedIndex, 

position)
        } else if (payloads[0] == "changeSelect") {
            holder.bind(items[position], true, 

position)
        } else if (payloads[0] == "changeUnSelect") {
            holder.bind(items[position], false, 

position)
        }
        // The listener is replaced on each bind and captures that bind's position. onItemSelected
        // is read at click time, so a listener set later still gets the clicks.
        holder.itemView.setOnClickListener { view ->
            val listener = onItemSelected
            if (listener != 

null) {
                listener(items[position], 

position)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    var onItemSelected: ((ReaderBg, Int) -> Unit)?
        get() = itemSelectListener
        set(value) { itemSelectListener = value }

    override fun getItemCount(): Int = items.size

    /**
     * Looks up the row's views once and rebinds them for whichever background the row shows.
     */
    class ReaderBgViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val bgImage = itemView.findViewById<ImageView>(R.id.iv_bg)
        private val nameText = itemView.findViewById<TextView>(R.id.tv_name)
        private val vipIcon = itemView.findViewById<ImageView>(R.id.iv_vip)
        private val selectIcon = itemView.findViewById<ImageView>(R.id.iv_select)
        private val trialIcon = itemView.findViewById<ImageView>(R.id.iv_trial)

        fun bind(readerBg: ReaderBg, isSelected: Boolean, 

position: Int) {
            val context = itemView.context
            val drawable = ContextCompat.getDrawable(context,

 readerBg.resId)

            // The VIP badge depends on the ReaderBg data: a non-negative actualVipIndex.
            if (

readerBg.actualVipIndex >= 0) vipIcon.setVisible()
             else vipIcon.setGone()

            // The trial badge needs a non-VIP user, a VIP background and a trial still available
            // for that VIP index.
            if (!UserHelper.getInstance().isVip() && 

readerBg.actualVipIndex >= 0 && ThemeMode.isTrialAvailable(readerBg.actualVipIndex)) trialIcon.setVisible()
             else trialIcon.setGone()

            bgImage.setImageDrawable(drawable)
            // Resource 0 clears the mark on rows that are not selected.
            selectIcon.setImageResource(if (isSelected) R.drawable.icon_bg_more_select else 0)
            nameText.text = readerBg.name
            // textColor must be a string Color.parseColor accepts, such as the #RRGGBB values in
            // items.
            nameText.setTextColor(Color.parseColor(readerBg.textColor))
        }
    }
}
