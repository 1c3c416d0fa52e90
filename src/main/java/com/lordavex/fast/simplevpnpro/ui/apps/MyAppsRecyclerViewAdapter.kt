/*
 * Shows installed apps as rows with an icon and a switch, and reports each switch change to an
 * AppAvailableChanged listener with the row's package name and new value. Apps are appended
 * through addApp into a full list. The name filter builds the displayed list from that full list,
 * and every count, bind and listener reads only the displayed list. A switchAll flag, set through
 * setSwitchAll, makes every row other than the apply_to_all entry show and store the opposite of
 * its switch position.
 */
package com.lordavex.fast.simplevpnpro.ui.apps

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.Switch
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.fast.simplevpnpro.databinding.ItemAppsBinding
import java.util.Locale

class MyAppsRecyclerViewAdapter(
    private val mListener: AppAvailableChanged,
) : RecyclerView.Adapter<MyAppsRecyclerViewAdapter.AppViewHolder>(),
    Filterable {
    /**
     * Full list of added apps; the filter always searches this one, never the displayed list.
     */
    private val mDataset = ArrayList<App>()
    /**
     * List the rows are drawn from; addApp points it at mDataset itself, and publishResults
     * replaces it with the filter's output.
     */
    private var mFilteredDataset: ArrayList<App> = ArrayList<App>()
    private var switchAll: Boolean = true

    interface AppAvailableChanged{
        fun onChange(packageName:String, value:Boolean)
    }

    fun addApp(app: App) {
        mDataset.add(app)
        // Adding resets any active filter, so the new row appears at the last index of the full
        // list.
        mFilteredDataset = mDataset
        notifyItemInserted(mFilteredDataset.size - 1)
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                // An empty query returns the full list itself; otherwise this is a
                // case-insensitive substring match on name that skips null names, e.g. query "MA"
                // keeps "Maps" and "Gmail".
                val filteredList: ArrayList<App> =
                    if (charString.isEmpty()) mDataset else {
                        val tempList = ArrayList<App>()
                        for (data in mDataset) {
                            if (data!!.name != null && data.name!!.lowercase(Locale.getDefault())
                                    .contains(charString.lowercase(Locale.getDefault()))
                            ) {
                                tempList.add(data)
                            }
                        }
                        tempList
                    }
                val filterResults = FilterResults()
                filterResults.values = filteredList
                return filterResults
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun publishResults(
                charSequence: CharSequence?,
                filterResults: FilterResults,
            ) {
                mFilteredDataset = filterResults.values as ArrayList<App>
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return  mFilteredDataset.size
    }

    fun setSwitchAll(isOn: Boolean) {
        switchAll=isOn
        if (mFilteredDataset.size > 0)
            // Rebinds every displayed row so the inversion rule takes effect; skipped when the
            // list is empty.
            notifyItemRangeChanged(0, mFilteredDataset.size)
    }

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        holder.imageView.setImageDrawable(mFilteredDataset[position].image)
        holder.switchView.text = mFilteredDataset[position].name
        val checked= mFilteredDataset[position].checked
        // When "apply to all" is off, every entry except the "apply_to_all" one shows the inverted state
        var initialState = if (!switchAll && mFilteredDataset[position].packageName!="apply_to_all"){
            !checked
        }else{
            checked
        }
        // The tag is cleared while setting the state so the listener ignores programmatic changes
        holder.switchView.tag = null
        holder.switchView.isChecked = initialState
        holder.switchView.tag = mFilteredDataset[position].packageName
        // The listener maps the switch position back through the same inversion: with switchAll
        // off, turning a row's switch on stores checked = false and reports false.
        holder.switchView.setOnCheckedChangeListener { view, isChecked  ->
            if (view.tag==null)
                return@setOnCheckedChangeListener
            initialState = if (!switchAll && mFilteredDataset[position].packageName!="apply_to_all"){
                !isChecked
            }else
                isChecked

            mFilteredDataset[position].checked = initialState
            mListener.onChange(view.tag as String, initialState)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val binding = ItemAppsBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return AppViewHolder(binding)
    }

    inner class AppViewHolder(binding: ItemAppsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var binding: ItemAppsBinding = binding
        var imageView: ImageView = binding.imageView
        var switchView: Switch = binding.switchView

    }
}
