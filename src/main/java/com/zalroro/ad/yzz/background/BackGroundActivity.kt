/*
 * Shows a background configuration list. The activity owns a title view and a RecyclerView, the
 * adapter turns BackgroundConfig.BackgroundItem entries into rows, and listeners handle row clicks
 * and the log switch. Every method passes its receiver and arguments, with a distinct negative int
 * key, to the SDK helper. The helper's v entry is used when there is no result, i when an Int is
 * returned, and l for an object that is then cast. Apart from click tracking, the only decision
 * made in plain Kotlin is the holder's choice of child views by view type, which sets which of its
 * three view fields are non-null.
 */
package com.zalroro.ad.yzz.background

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.zalroro.ad.yzz.R

/**
 * 后台配置列表页面
 * 方法体均由加固 SDK 分发执行
 */
class BackGroundActivity : AppCompatActivity() {
    /**
     * Both view fields are lateinit, so reading either before it is assigned throws
     * UninitializedPropertyAccessException rather than returning null.
     */
    lateinit var titleView: TextView
    lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        // The saved state bundle is forwarded as the single argument, and a null bundle is passed
        // through unchanged.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15099, this, savedInstanceState)
    }

    fun initData() {
        // Methods with no arguments pass null in the argument slot, so the helper still receives a
        // receiver and one value.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15097, this, null)
    }

    fun initView() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15100, this, null)
    }

    override fun onDestroy() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15094, this, null)
    }

    override fun onPause() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15093, this, null)
    }

    override fun onResume() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15096, this, null)
    }

    /**
     * Holds the activity it serves in a val fixed at construction.
     */
    class ActivityClickListener(val activity: BackGroundActivity) : View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(p0: View?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-15098, this, p0)
            // Tracking runs only after the dispatched handler returns, so an exception thrown
            // there skips the click event.
            SensorsDataAutoTrackHelper.trackViewOnClick(p0)
        }
    }

    /**
     * items is a var, so the list can be swapped after construction; RecyclerView learns of such a
     * change only through the adapter's notify calls.
     */
    class BackgroundItemAdapter(val context: Activity, var items: List<BackgroundConfig.BackgroundItem>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            // The result is cast to ItemViewHolder, so a null or differently typed return throws
            // at the cast instead of reaching the caller.
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-15076, this, parent, viewType) as ItemViewHolder
        }

        fun bindItemViewHolder(holder: ItemViewHolder, position: Int) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-15075, this, holder, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-15103, this, parent, viewType) as RecyclerView.ViewHolder
        }

        override fun getItemViewType(position: Int): Int {
            // The returned value is the row's view type; ItemViewHolder treats 1 as the log switch
            // row and any other value as a title and content row.
            return Abeea493da710e86f057a62a687a9b222071bade0.i(-15101, this, position)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-15104, this, holder, position)
        }

        override fun getItemCount(): Int {
            return Abeea493da710e86f057a62a687a9b222071bade0.i(-15102, this, null)
        }

        /**
         * viewType stays readable after construction and tells which of the nullable view fields
         * were looked up.
         */
        class ItemViewHolder(val viewType: Int, itemView: View) : RecyclerView.ViewHolder(itemView) {
            val logSwitch: CheckBox?
            val titleText: TextView?
            val contentText: TextView?

            init {
                // For type 1 only the checkbox is looked up and both text fields stay null; for
                // any other type, e.g. 0 or 2, the checkbox stays null. findViewById also yields
                // null when the id is absent from itemView, so every field must be null-checked
                // before use.
                if (viewType == 1) {
                    titleText = null
                    contentText = null
                    logSwitch = itemView.findViewById(R.id.check_box_log_switch)
                } else {
                    logSwitch = null
                    titleText = itemView.findViewById(R.id.tv_title_item_background)
                    contentText = itemView.findViewById(R.id.tv_content_item_background)
                }
            }

            fun bindItem(activity: Activity, item: BackgroundConfig.BackgroundItem, position: Int) {
                Abeea493da710e86f057a62a687a9b222071bade0.v(-15073, this, activity, item, position)
            }

            /**
             * The item is a val fixed at construction; if the row is rebound to another item, a
             * listener created earlier still refers to the old one.
             */
            class ItemClickListener(
                val activity: Activity,
                val item: BackgroundConfig.BackgroundItem,
            ) : View.OnClickListener {
                @SensorsDataInstrumented
                override fun onClick(v: View?) {
                    Abeea493da710e86f057a62a687a9b222071bade0.v(-15074, this, v)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }

            /**
             * Has no state of its own; the button and the new checked value arrive as arguments,
             * and the click tracker is given the button even though the event is a check change.
             */
            class LogSwitchCheckListener : CompoundButton.OnCheckedChangeListener {
                @SensorsDataInstrumented
                override fun onCheckedChanged(button: CompoundButton?, isCheck: Boolean) {
                    Abeea493da710e86f057a62a687a9b222071bade0.v(-15079, this, button, isCheck)
                    SensorsDataAutoTrackHelper.trackViewOnClick(button)
                }

            }
        }
    }
}
