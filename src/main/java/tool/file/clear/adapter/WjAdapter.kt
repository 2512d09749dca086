/*
 * Lists FileBean names with a check icon and at most one row checked. Setting checkedPosition
 * redraws every row so the old row unchecks, and NO_POSITION (-1) means no row is checked.
 */
package tool.file.clear.adapter

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import hcioawd.vbuojda.guolda.R

import tool.file.clear.model.FileBean

class WjAdapter(data: MutableList<FileBean>) : BaseQuickAdapter<FileBean, BaseViewHolder>(R.layout.item_wj, data) {

    var checkedPosition = RecyclerView.NO_POSITION
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: FileBean) {
        holder.setText(R.id.name, item.name)
        // The icon compares the holder's current adapter position, so a row that has shifted is
        // compared at its new position.
        holder.setImageResource(
            R.id.iv_item_home_file_check,
            if (holder.bindingAdapterPosition == checkedPosition) R.drawable.ic_checked else R.drawable.ic_unchecked
        )
    }
}
