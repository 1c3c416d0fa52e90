/*
 * Renders support chat messages as bubbles, styled by whether the sender is "server" or anyone
 * else. Setting values replaces the list and redraws every row. Binding tags each row with its
 * sender string so MessagesMarginItemDecoration can read it back from the view when it sets
 * margins. It also picks the bubble background and sender label, and turns links in the text into
 * clickable spans. getFrom lets callers ask for a position's sender without risking an
 * out-of-range read past the end.
 */
package com.lordavex.fast.simplevpnpro.ui.feedback

import android.content.Context
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.databinding.FragmentMessageBinding
import com.lordavex.fast.simplevpnpro.services.support.Message

class MessageRecyclerViewAdapter(private val context: Context) :
    RecyclerView.Adapter<MessageRecyclerViewAdapter.ViewHolder>() {


    var values: List<Message> = ArrayList()
        set(values) {
            field = values
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return ViewHolder(
            FragmentMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    fun getFrom(position: Int): String {
        // With 3 messages, getFrom(3) returns "server" instead of throwing; a negative position
        // still reaches the list and throws.
        return if (values.size <= position) "server" else values[position].from
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = values[position]
        val resources = context.resources
        val layoutParams = holder.layout.layoutParams as ViewGroup.MarginLayoutParams
        // The decoration compares this tag with "client", so the sender string stored here decides
        // the row's side margins.
        holder.layout.tag = item.from

        // Any sender other than exactly "server" gets the client bubble and the "you" label.
        if (item.from == "server") {

            holder.layout.background =
                AppCompatResources.getDrawable(context, R.drawable.server_message)
            holder.sender.text = context.getString(R.string.m_chat_support)
        } else {
            holder.layout.background =
                AppCompatResources.getDrawable(context, R.drawable.client_message)
            holder.sender.text = context.getString(R.string.m_chat_you)
        }
        // Assigning the same params object back makes the row request a fresh layout after its
        // background changed.
        holder.layout.layoutParams = layoutParams

        val urlRegex = Regex("((http|https)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]+[-a-zA-Z0-9+&@#/%=~_|]*)")

        holder.content.text = item.message
        // Must run after the text is set, since it scans the current text and adds clickable spans
        // for web links, emails, phone numbers and map addresses.
        Linkify.addLinks(holder.content, Linkify.ALL)
    }

    override fun getItemCount(): Int = values.size


    inner class ViewHolder(binding: FragmentMessageBinding) : RecyclerView.ViewHolder(binding.root) {

        val layout: LinearLayout = binding.messageLayout
        val sender: TextView = binding.messageSender
        val content: TextView = binding.messageContent

        override fun toString(): String {
            return super.toString() + " '" + content.text + "'"
        }
    }
}
