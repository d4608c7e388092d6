/*
 * Shows Channel items as cells with a title and an image. A tap always goes to the item callback,
 * and a long press goes to the pin callback only when one was passed. ListAdapter diffs each
 * submitted list with Diff, keyed by slug.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.bratanix.tech.databinding.ChannelItemBinding
import com.bratanix.tech.models.Channel

/** A channel grid: title and image; a tap calls [onItemClicked], a long press [pinClicked] when given. */
class ChannelsAdapter(
    private val onItemClicked: (Channel) -> Unit,
    private val pinClicked: ((Channel) -> Unit)?
) : ListAdapter<Channel, ChannelsAdapter.Holder>(Diff) {

    class Holder(val binding: ChannelItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ChannelItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val channel = getItem(position)
        holder.binding.channelName.text = channel.title
        holder.binding.channelImage.load(channel.image)
        holder.binding.root.setOnClickListener { onItemClicked(channel) }
        /**
         * With no pin callback this passes null, which clears any long-press listener left on a
         * recycled cell. Returning true marks the long press as consumed, so no ordinary click
         * follows it.
         */
        holder.binding.root.setOnLongClickListener(pinClicked?.let { pin ->
            View.OnLongClickListener {
                pin(channel)
                true
            }
        })
    }

    object Diff : DiffUtil.ItemCallback<Channel>() {
        override fun areItemsTheSame(oldItem: Channel, newItem: Channel) = oldItem.slug == newItem.slug
        // isFav is outside the data class's equality, so it is compared too.
        override fun areContentsTheSame(oldItem: Channel, newItem: Channel) =
            oldItem == newItem && oldItem.isFav == newItem.isFav
    }
}
