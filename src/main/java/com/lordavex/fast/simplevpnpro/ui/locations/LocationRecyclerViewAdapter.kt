/*
 * Lists `TimedLocation` entries as rows with a name and an icon. The icon is a lock for locked
 * entries; otherwise it is a bundled icon for the country, a remote image loaded with Glide, or
 * nothing. A click reports the location id, not the adapter position. The highlighted row follows
 * `selectedId`, and `setSelectedId` finds the old and new rows by binary search on location id, so
 * the list must be ordered by id.
 */
package com.lordavex.fast.simplevpnpro.ui.locations

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.databinding.ItemLocationBinding
import com.lordavex.fast.simplevpnpro.repositories.LocationIconsLocalSource
import com.lordavex.fast.simplevpnpro.services.currentlocation.entities.TimedLocation

class LocationRecyclerViewAdapter(
    private val listener: OnItemClickListener,
    private val glideRequests: RequestManager,
    private val context: Context,
    private val locationIconsLocalSource: LocationIconsLocalSource,
) : RecyclerView.Adapter<LocationRecyclerViewAdapter.ViewHolder>() {

    /**
     * Replaced as a whole by `setValues`; `setSelectedId` relies on it being sorted by
     * `location.id` in descending order.
     */
    private var values: List<TimedLocation> = ArrayList()

    /**
     * Built once and cloned for each load, so one row's request never changes the shared base
     * options.
     */
    private val requestBuilder: RequestBuilder<Drawable> =
        glideRequests.`as`(Drawable::class.java).centerInside()

    /**
     * Starts at id 1 until `setSelectedId` is called.
     */
    private var selectedId: Int

    init {
        this.selectedId = 1
    }

    interface OnItemClickListener {

        fun onItemClick(id: Int)
    }

    inner class ViewHolder(binding: ItemLocationBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {

        val contentView: TextView
        val itemLayout: LinearLayout
        val icon: ImageView

        init {
            this.contentView = binding.messageContent
            this.icon = binding.locationIcon
            this.itemLayout = binding.getRoot()
        }

        override fun toString(): String {
            return super.toString() + " '" + this.contentView.text + "'"
        }
    }

    private fun isIconExistsLocally(country: String?): Boolean {
        if (this.locationIconsLocalSource.getLocationIconId(country) == null) {
            return false
        }
        return true
    }

    private fun setIcon(item: TimedLocation, holder: ViewHolder) {
        // Cancels any Glide load still pending for this recycled view, so a late image from an
        // earlier row cannot land on this one.
        glideRequests.clear(holder.icon)
        // An unlock end time of zero marks a locked location
        if (item.unlockedEndTime == null || item.unlockedEndTime != 0L) {
            // A bundled icon wins over a URL; a null unlock time counts as unlocked, while 0L
            // takes the lock branch below.
            if (isIconExistsLocally(item.location.country)) {
                val iconId = locationIconsLocalSource.getLocationIconId(item.location.country)
                if (iconId != null) {
                    holder.icon.setImageDrawable(
                        AppCompatResources.getDrawable(
                            context,
                            iconId
                        )
                    )
                }
            } else if (item.location.imageUrl != null && item.location.imageUrl != "") {
                // An empty URL string is treated like no URL.
                requestBuilder.clone().load(item.location.imageUrl).into(holder.icon)
            } else {
                // Clears a drawable left over from the row this holder showed before.
                holder.icon.setImageDrawable(null)
            }
        } else {
            holder.icon.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.ic_location_lock
                )
            )
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = this.values[position]
        setIcon(item, holder)
        holder.contentView.text = item.location.name
        // Selection is matched by location id, so the highlight follows the entry, not the
        // position.
        holder.itemLayout.isSelected = this.selectedId == item.location.id

        // The id travels in the tag, and the click handler reads it at click time, so a rebound
        // holder reports its current entry.
        holder.itemLayout.tag = item.location.id
        holder.itemLayout.setOnClickListener { view ->
            listener.onItemClick(view.tag as Int)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemLocationBinding
            .inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return this.values.size
    }

    fun setSelectedId(selectedId: Int) {
        val oldSelectedId = this.selectedId
        this.selectedId = selectedId
        // The comparator returns -1 when an element's id is larger than the target, which makes
        // the search correct only for a list in descending id order. Example: ids [9, 5, 2],
        // target 2: the middle element 5 is larger, so the search moves right and finds 2 at index
        // 2.
        notifyItemChanged(this.values.binarySearch { timedLocation ->
            if (timedLocation.location.id > oldSelectedId) {
                -1
            } else if (timedLocation.location.id < oldSelectedId) {
                1
            } else {
                0
            }
        })
        // A second search for the new id, so both the row losing the highlight and the row gaining
        // it rebind.
        notifyItemChanged(this.values.binarySearch { timedLocation ->
            if (timedLocation.location.id > selectedId) {
                -1
            } else if (timedLocation.location.id < selectedId) {
                1
            } else {
                0
            }
        })
    }

    fun setValues(items: List<TimedLocation>) {
        // Keeps the caller's list reference rather than copying it, and rebinds every row.
        this.values = items
        notifyDataSetChanged()
    }
}
