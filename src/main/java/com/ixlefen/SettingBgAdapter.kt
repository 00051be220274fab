package com.ixlefen

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.sollalix.zhuishushenqi.reader.txtreader.background.ReaderBg
import com.zhuishushenqi.R

/**
 * 阅读器背景适配器
 */
class SettingBgAdapter(selectedIndex: Int) : RecyclerView.Adapter<SettingBgAdapter.BgViewHolder>() {

    private var selectedIndex = 0

    init {
        this.selectedIndex = selectedIndex
    }

    /**
     * Fixed five-entry list; positions 3 and 4 are the entries with -1 as first argument.
     */
    private val backgrounds = listOf(
        ReaderBg(0, -1, R.drawable.bg_reader_select_round1),
        ReaderBg(1, -1, R.drawable.bg_reader_select_round2),
        ReaderBg(3, -1, R.drawable.bg_reader_select_round4),
        ReaderBg(-1, 2, R.drawable.bg_reader_select_round_vip1),
        ReaderBg(-1, 3, R.drawable.bg_reader_select_round_vip2)
    )

    private var onItemClickListener: ((ReaderBg, Int) -> Unit)? = null

    fun getOnItemClickListener(): ((ReaderBg, Int) -> Unit)? = onItemClickListener

    fun getSelectedIndex(): Int = selectedIndex

    fun setOnItemClickListener(listener: ((ReaderBg, Int) -> Unit)?) {
        onItemClickListener = listener
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    /** The names the setting view calls these by. */
    fun setOnBgSelectListener(listener: ((ReaderBg, Int) -> Unit)?) = setOnItemClickListener(listener)

    fun getSelectedPosition(): Int = getSelectedIndex()

    fun setSelectedPosition(index: Int) = setSelectedIndex(index)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BgViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_reader_bg, parent, false)
        // Fits five items after 122dp of spacing; integer division. Example: 1080px screen at
        // density 3 gives (1080 - 366) / 5 = 142px.
        val itemWidth = (ReaderScreenUtils.getScreenWidth(GlobalConfig.getInstance().context) - DimenUtil.dp2px(122)) / 5
        view.layoutParams = FrameLayout.LayoutParams(itemWidth, FrameLayout.LayoutParams.MATCH_PARENT)
        return BgViewHolder(view)
    }

    override fun getItemCount() = backgrounds.size

    override fun onBindViewHolder(holder: BgViewHolder, position: Int) {
        val isSelected = position == selectedIndex
        holder.bind(backgrounds[position], isSelected, position)
    }

    override fun onBindViewHolder(holder: BgViewHolder, position: Int, payloads: MutableList<Any?>) {
        // The default implementation calls the two-argument bind, so a full bind from
        // selectedIndex runs first and the payload branch then overrides only the selected state.
        super.onBindViewHolder(holder, position, payloads)
        if (payloads.isEmpty()) {
            holder.bind(backgrounds[position], position == selectedIndex, position)
        } else if (payloads[0] == "changeSelect") {
            // "changeSelect" and "changeUnSelect" force the state regardless of selectedIndex, so
            // callers must also update it with setSelectedIndex.
            holder.bind(backgrounds[position], true, position)
        } else if (payloads[0] == "changeUnSelect") {
            holder.bind(backgrounds[position], false, position)
        }

        // The position is captured at bind time; the list never changes, so it stays valid.
        holder.itemView.setOnClickListener {
            onItemClickListener?.invoke(backgrounds[position], position)
        }
    }

    class BgViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val bgIcon: ImageView = itemView.findViewById(R.id.iv_bg_icon)
        private val selectIcon: ImageView = itemView.findViewById(R.id.iv_select)
        private val vipIcon: ImageView = itemView.findViewById(R.id.iv_vip)

        fun bind(readerBg: ReaderBg, selected: Boolean, position: Int) {
            val drawable: Drawable? = ContextCompat.getDrawable(itemView.context, readerBg.resId)

            // Positions 3 and 4 show the VIP badge.
            if (position > 2) {
                vipIcon.setVisible()
            } else {
                vipIcon.setGone()
            }

            if (ReaderSwitches.isNightMode()) {
                // Night mode draws the background at 178 of 255, about 70% opacity.
                drawable?.alpha = 178
            } else {
                drawable?.alpha = 255
            }

            bgIcon.setImageDrawable(drawable)

            if (selected) {
                selectIcon.setImageResource(R.drawable.icon_bg_choose)
            } else {
                // Resource 0 clears the selection mark.
                selectIcon.setImageResource(0)
            }
        }
    }
}
