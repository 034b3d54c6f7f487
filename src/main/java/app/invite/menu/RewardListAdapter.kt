/*
 * Shows one row per PersonalCenterData plus one trailing row. Positions below items.size bind the
 * item's title, description, icon and two indicator views. Position items.size gets the other view
 * type and layout, and only a PersonalItemClickListener. getItemViewType picks the style and
 * onCreateViewHolder maps its ordinal to a layout, so both must agree on which style is CUSTOM.
 */
package app.invite.menu

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.util.SessionState
import app.util.ValueListener

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import cn.torlador.idol.R
import cn.torlador.idol.WPApplication

class RewardListAdapter(val items: List<PersonalCenterData>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField var theme: ValueListener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder builds an ItemViewHolder for every view type.
        val vh = holder as RewardListAdapter.ItemViewHolder
        if (position == items.size){
            vh.itemView.setOnClickListener(
                PersonalItemClickListener(
                    this@RewardListAdapter,
                    position
                )
            )
        }else{
            // Row height is 69dp when the row has a bottom division and 65dp otherwise, converted
            // to pixels; at density 2.0 that is 138 or 130 px.
            vh.itemView.layoutParams.height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                if (items[position].showBottomDivision) 69f else 65f,
                WPApplication.getAppContext().resources.displayMetrics
            ).toInt()
            vh.titleView?.text = items[position].title
            vh.subtitleView?.text = items[position].desc
            // A non-null image only turns the icon on. What loads is the current user's avatar,
            // not the item's image, with every disk cache form kept.
            if (items[position].image != null) {
                val t = vh.iconView
                if (t != null) {
                    Glide.with(t.context).load(SessionState.currentUser?.avatar).diskCacheStrategy(DiskCacheStrategy.ALL).into(t)
                }
            } else {
                // Clearing both the Glide request and the drawable stops a recycled holder from
                // showing an earlier row's avatar.
                vh.iconView?.let { Glide.with(it.context).clear(it); it.setImageDrawable(null) }
            }
            vh.checkView?.visibility = if (items[position].showBottomLine) View.VISIBLE else View.GONE
            vh.highlightView?.visibility = if (items[position].showBottomDivision) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val buttonStyle = MeButtonStyle.CUSTOM;
        val layoutId =
            if (viewType == MeButtonStyle.CUSTOM.ordinal) R.layout.item_mine_reward else R.layout.item_personal_center_item;

        return ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                layoutId,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        // Adds one slot for the trailing row, so an empty list still shows one row at position 0.
        return items.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        val buttonStyle = if (position == items.size) MeButtonStyle.BUTTON else MeButtonStyle.CUSTOM
        return buttonStyle.ordinal
    }

    /**
     * The views are nullable because a layout may lack some of these ids. The bind code skips any
     * missing view through ?.
     */
    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView? = view.findViewById<TextView>(R.id.title)
        val iconView: ImageView? = view.findViewById<ImageView>(R.id.icon)
        val subtitleView: TextView? = view.findViewById<TextView>(R.id.subtitle)
        val checkView: View? = view.findViewById<View>(R.id.check)
        val highlightView: View? = view.findViewById<View>(R.id.highlight)
    }
}
