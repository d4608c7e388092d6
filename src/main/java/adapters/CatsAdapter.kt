/*
 * Shows a list of Cat items as cells with a title and an image, and passes a tap on a cell to the
 * callback given at construction. Updates arrive as whole lists, and ListAdapter compares them
 * with Diff so that only the cells that changed are rebound.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.bratanix.tech.databinding.CatItemBinding
import com.bratanix.tech.models.Cat

/** The category grid: title and image; a tap calls [onClick]. */
class CatsAdapter(private val onClick: (Cat) -> Unit) : ListAdapter<Cat, CatsAdapter.Holder>(Diff) {

    class Holder(val binding: CatItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(CatItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val cat = getItem(position)
        holder.binding.catName.text = cat.title
        holder.binding.catImage.load(cat.image)
        /**
         * The listener is set on every bind, so a recycled holder reports the cat now at its
         * position, not the one it showed before.
         */
        holder.binding.root.setOnClickListener { onClick(cat) }
    }

    object Diff : DiffUtil.ItemCallback<Cat>() {
        /**
         * Cells are matched by id, so a cat whose other fields change keeps its cell and is
         * rebound in place; equals then decides whether a rebind is needed.
         */
        override fun areItemsTheSame(oldItem: Cat, newItem: Cat) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Cat, newItem: Cat) = oldItem == newItem
    }
}
