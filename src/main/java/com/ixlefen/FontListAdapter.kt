/*
 * Shows a list of fonts whose icon, label and size text depend on each font's state, and serves
 * both a RecyclerView and a ListView from one adapter. Recycler change notifications are passed on
 * to ListView observers, so notifyItemChanged also makes a list view rebind. Clicking a row either
 * selects an already downloaded font, posting bus events, or starts its download.
 * currentIconIndex, the selected row, is shared between binding and click handling, and binding a
 * state-4 row sets it.
 */
package com.ixlefen

import android.content.Context
import android.database.DataSetObservable
import android.database.DataSetObserver
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListAdapter
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod
import com.sollalix.zhuishushenqi.model.FontDataModel
import com.zhuishushenqi.R

class FontListAdapter(
    val context: Context,
    val fontList: ArrayList<FontDataModel>
) : RecyclerView.Adapter<FontListAdapter.FontViewHolder>(), ListAdapter {

    /**
     * The list-view form that the font setting screens use: their theme style and their
     * callback. Rows bind as in the recycler form; a data change re-binds the list.
     */
    constructor(context: Context, styleRes: Int, fontList: ArrayList<FontDataModel>, callback: StatusCallback?) : this(context, fontList)

    /** A list row's download progress, as the setting screens look for it on a row's tag. */
    class ViewHolder(@JvmField val progressBar: ProgressBar)

    /**
     * Holds the ListView observers, which are kept apart because ListView and RecyclerView use
     * different observer types.
     */
    private val listObservers = DataSetObservable()

    /**
     * Full changes and range changes on the recycler side, including payload updates, are re-sent
     * as plain changes to list observers. Inserts, removals and moves are not forwarded.
     */
    init {
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = listObservers.notifyChanged()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = listObservers.notifyChanged()
        })
    }

    /**
     * The ListView count is the same as the recycler item count, the size of fontList.
     */
    override fun getCount(): Int = itemCount

    override fun getItem(position: Int): Any = fontList[position]

    override fun hasStableIds(): Boolean = false

    override fun getViewTypeCount(): Int = 1

    override fun isEmpty(): Boolean = fontList.isEmpty()

    override fun areAllItemsEnabled(): Boolean = true

    override fun isEnabled(position: Int): Boolean = true

    override fun registerDataSetObserver(observer: DataSetObserver) = listObservers.registerObserver(observer)

    override fun unregisterDataSetObserver(observer: DataSetObserver) = listObservers.unregisterObserver(observer)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A reused view carries its holder as a tag under the cl_root id. Without one, a new
        // holder is inflated with view type 0, the only type.
        val holder = convertView?.getTag(R.id.cl_root) as? FontViewHolder ?: onCreateViewHolder(parent, 0)
        // The tag is set on every call so that a freshly made view can be reused next time.
        holder.itemView.setTag(R.id.cl_root, holder)
        // Calls the two-argument bind, so list rows get the same click listener as recycler rows.
        onBindViewHolder(holder, position)
        return holder.itemView
    }


    // 当前选中字体属性的索引
    private var currentIconIndex = -1

    // 普通字体图标列表
    private val normalIcons = listOf(
        R.drawable.icon_font_default,     // 默认字体
        R.drawable.icon_ali_pht,
        R.drawable.icon_fly_flower,
        R.drawable.icon_font_myrb,
        R.drawable.icon_font_st,
        R.drawable.icon_font_zk,
        R.drawable.icon_font_zkwy,
        R.drawable.icon_font_yz
    )

    // 选中字体图标列表
    private val selectedIcons = listOf(
        R.drawable.icon_font_default_select,  // 默认字体选中
        R.drawable.icon_ali_pht_select,
        R.drawable.icon_fly_flower_select,
        R.drawable.icon_font_myrb_select,
        R.drawable.icon_font_st_select,
        R.drawable.icon_font_zk_select,
        R.drawable.icon_font_zkwy_select,
        R.drawable.icon_font_yz_select
    )

    inner class FontViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootLayout: ConstraintLayout = itemView.findViewById(R.id.cl_root)
        val titleImage: AppCompatImageView = itemView.findViewById(R.id.iv_title)
        val freeLabel: AppCompatTextView = itemView.findViewById(R.id.tv_free)
        val sizeLabel: AppCompatTextView = itemView.findViewById(R.id.tv_size)
        val selectImage: AppCompatImageView = itemView.findViewById(R.id.iv_select)
    }

    /**
     * Chooses the row's look from item.state: 1 shows the size and hides the check mark, 2 shows
     * downloaded text, 3 shows a percent, and 4 gives the red selected look and makes the row
     * current. Position indexes the icon lists directly, so it must stay below their eight
     * entries.
     */
    private fun bindItem(holder: FontViewHolder, item: FontDataModel, position: Int) {
        // The first row hides the free label.
        if (position == 0) holder.freeLabel.setGone() else holder.freeLabel.setVisible()
        when (item.state) {
            1 -> {
                holder.sizeLabel.text = item.size
                holder.selectImage.setGone()
            }

            2 -> {
                holder.sizeLabel.text = "已下载"
            }

            3 -> {
                holder.sizeLabel.text = "${item.progress}%"
            }

            4 -> {
                holder.freeLabel.setTextColor(Color.parseColor("#FFD82626"))
                holder.rootLayout.setBackgroundResource(R.drawable.bg_font_red)
                holder.selectImage.setVisible()
                holder.sizeLabel.setGone()

                // 获取选中状态的图标
                val selectedIconRes = selectedIcons[position]

                holder.titleImage.setImageResource(selectedIconRes)
                // Binding a state-4 row moves the selection here, so the last bound state-4 row
                // becomes the current one.
                currentIconIndex = position
            }

        }
        // Any row other than the current one is reset to the normal look, which undoes a selected
        // look left on a reused holder. For example, with currentIconIndex 2, rows 0 and 1 get
        // their normal icons.
        if (position != currentIconIndex) {
            holder.freeLabel.setTextColor(Color.parseColor("#66FFFFFF"))
            holder.rootLayout.setBackgroundResource(R.drawable.bg_font_normal)

            // 获取普通状态的图标
            val normalIconRes = normalIcons[position]

            holder.titleImage.setImageResource(normalIconRes)
            holder.selectImage.setGone()
            holder.sizeLabel.setVisible()
        }
        // The label text comes from showState in every state; only its colour changes above.
        holder.freeLabel.text = item.showState
    }

    override fun onBindViewHolder(
        holder: FontViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The default payload bind runs the full bind, so the progress text set below overwrites
        // what it wrote.
        super.onBindViewHolder(holder, position, payloads)
        val item = fontList[position]
        // Only the first payload is checked. An "update_progress" payload rewrites just the size
        // text, for example as "45%".
        if (payloads.isNotEmpty() && payloads[0] == "update_progress") {
            holder.sizeLabel.text = "${item.progress}%"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_font_select, parent, false)
        return FontViewHolder(view)
    }

    override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
        val data = fontList[position]
        bindItem(holder, data, position)

        // Clicking the current row does nothing. A downloaded font (state 2) is selected. A
        // not-downloaded font (state 1) is set to state 3 before the download starts, so its next
        // bind shows progress. The position is the one captured when the row was bound.
        holder.itemView.setOnClickListener {
            if (currentIconIndex != position) {
                if (data.state == 2) {
                    selectFont(data, position)
                } else if (data.state == 1) {
                    data.state = 3
                    FontDownloader.downloadFont(HttpRequestMethod.DOWN_LOAD, "", data, position)
                }
            }
        }
    }


    /**
     * 更新字体状态
     */
    fun selectFont(data: FontDataModel, position: Int) {
        // Posts the font file name and save name to the bus, then moves the selection and redraws
        // both the old and the new row.
        BusProvider.getStore().post(FontFileEvent(data.fileName + data.fileNameExt));
        BusProvider.getStore().post(FontChangeEvent(data.saveName));
        // The old index is saved before currentIconIndex is overwritten, so that its row can be
        // redrawn in the normal style.
        val lastIndex = currentIconIndex
        ListUtil.removeItem(fontList, data.saveName)
        currentIconIndex = position
        notifyItemChanged(lastIndex)
        notifyItemChanged(currentIconIndex)
    }

    override fun getItemCount(): Int {
        return fontList.size
    }
}
