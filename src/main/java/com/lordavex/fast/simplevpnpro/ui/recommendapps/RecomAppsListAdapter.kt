package com.lordavex.fast.simplevpnpro.ui.recommendapps

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.lordavex.fast.simplevpnpro.databinding.ItemRecommendedAppBinding

/**
 * Rows of the recommended apps list: icon, name and the open-button text. Without premium a row
 * shows the lock, with premium the play mark. A tap hands the row's URL to onClick.
 */
class RecomAppsListAdapter(
    private val context: Context,
    private var items: List<RecommAppsModel>,
    private val onClick: (String) -> Unit,
) : BaseAdapter() {

    fun updateItems(newItems: List<RecommAppsModel>) {
        items = newItems
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): RecommAppsModel = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = convertView?.let { ItemRecommendedAppBinding.bind(it) }
            ?: ItemRecommendedAppBinding.inflate(LayoutInflater.from(context), parent, false)
        val item = items[position]
        binding.icon.setImageResource(item.iconResId)
        binding.appName.text = item.title
        binding.appDescr.text = item.description
        binding.icLocked.visibility = if (item.isPremium) View.GONE else View.VISIBLE
        binding.icPlay.visibility = if (item.isPremium) View.VISIBLE else View.GONE
        binding.root.setOnClickListener { onClick(item.url) }
        return binding.root
    }
}
