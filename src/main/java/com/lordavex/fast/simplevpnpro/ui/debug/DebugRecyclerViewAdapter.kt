/*
 * Shows a list of strings in a RecyclerView, one text row per string. Assigning values swaps the
 * whole list and redraws it; onCreateViewHolder inflates a row binding and onBindViewHolder writes
 * the string at that position into the row's text view.
 */
package com.lordavex.fast.simplevpnpro.ui.debug

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.fast.simplevpnpro.databinding.FragmentDebugItemBinding

class DebugRecyclerViewAdapter(
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<DebugRecyclerViewAdapter.ViewHolder>() {
    interface OnItemClickListener {
        fun onItemClick(id: Int)
    }

    var values: List<String> = mutableListOf()
        set(items) {
            field = items
            // Redraws every row with no item-level diff, so any assignment, even of an equal list,
            // rebinds all visible rows; without this call the rows would keep their old text.
            notifyDataSetChanged()
        }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return ViewHolder(
            FragmentDebugItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = values[position]
        holder.contentView.text = item
    }

    override fun getItemCount(): Int = values.size


    inner class ViewHolder(binding: FragmentDebugItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val contentView: TextView = binding.messageContent
        val itemLayout: LinearLayout = binding.root

        override fun toString(): String {
            // Appends the text on screen in quotes, for example "ViewHolder{...} 'hello'", which
            // helps when logging holders.
            return super.toString() + " '" + contentView.text + "'"
        }
    }
}
