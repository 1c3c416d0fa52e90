/*
 * Lists installed launchable apps with an on/off switch for each, saved in private
 * SharedPreferences under "app_available_" plus the package name. onCreateView sets up the adapter
 * and search, then after 300 ms a worker thread runs initAppsList. That method scans packages and
 * posts each row to the adapter on the main thread. The adapter calls onChange to save a switch. A
 * missing key means enabled: reads default to true, true removes the key and false stores false. A
 * leading pseudo-entry "apply_to_all" forwards its state to the adapter's setSwitchAll.
 */
package com.lordavex.fast.simplevpnpro.ui.apps

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.databinding.FragmentAppsListBinding
import com.lordavex.logger.api.LogService
import javax.inject.Inject

/**
 * A fragment listing the installed launchable apps.
 */
class AppsFragment : Fragment(), MyAppsRecyclerViewAdapter.AppAvailableChanged {
    /**
     * The adapter is created in onCreateView. Worker-thread code calls it with ?. while the search
     * listeners use !! and assume it exists.
     */
    var viewAdapter: MyAppsRecyclerViewAdapter? = null

    private lateinit var binding: FragmentAppsListBinding

    @Inject
    lateinit var logService: LogService

    /**
     * This uses activity, not the context argument, so the host must be a MainActivity or the cast
     * throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as MainActivity).activityComponent.inject(this)
    }

    /**
     * For example, onChange("a.b", false) stores app_available_a.b = false. onChange("a.b", true)
     * deletes that key, so the next read falls back to the default true.
     */
    override fun onChange(packageName: String, value: Boolean) {
        val prefs = requireActivity().getSharedPreferences(
            requireActivity().applicationContext.packageName,
            Context.MODE_PRIVATE
        )
        if (value) {
            prefs.edit()
                .remove("app_available_" + packageName)
                .apply()
        } else {
            prefs.edit()
                .putBoolean("app_available_" + packageName, value)
                .apply()
        }

        // Only the apply_to_all entry is forwarded to setSwitchAll, posted so the adapter is
        // touched on the main thread.
        if (packageName == "apply_to_all") {
            requireActivity().runOnUiThread {
                viewAdapter?.setSwitchAll(value)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        binding = FragmentAppsListBinding.inflate(inflater, container, false)

        // Set the adapter
        viewAdapter = MyAppsRecyclerViewAdapter(this)
        with(binding.appList) {
            layoutManager = LinearLayoutManager(context)
            adapter = viewAdapter
        }

        // Loading starts on a worker thread after 300 ms. If the fragment is detached,
        // requireActivity throws IllegalStateException, which is logged instead of crashing.
        Handler(Looper.getMainLooper()).postDelayed({
            // The package scan and icon loading run on this thread so they do not block the main
            // thread. Only IllegalStateException is caught.
            Thread {
                try {
                    initAppsList()
                } catch (ex: IllegalStateException) {
                    logService.analyticLog("fragment_not_attached_error", Bundle().apply {
                        putString("message", ex.message)
                    })
                    ex.printStackTrace()
                }
            }.start()
        }, 300)

        binding.searchInput.setOnClickListener {
            binding.searchInput.isIconified = false
        }

        binding.searchInput.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Submitting and typing both hand the query to the adapter's filter. Returning
                // false leaves SearchView's default handling in place.
                viewAdapter!!.filter.filter(query)
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                viewAdapter!!.filter.filter(newText)
                return false
            }
        })

        return binding.root
    }

    /**
     * This runs on the worker thread, so every view and adapter change is posted with
     * runOnUiThread.
     */
    private fun initAppsList() {
        requireActivity().runOnUiThread {
            binding.progressBar.visibility = View.VISIBLE
            binding.appList.visibility = View.GONE
        }

        val prefs = requireActivity().getSharedPreferences(
            requireActivity().applicationContext.packageName,
            Context.MODE_PRIVATE
        )

        val pm = requireActivity().packageManager
        // Flag 0 asks for no extra data. The loop below keeps only packages that have a launch
        // intent.
        val packages = pm.getInstalledApplications(0)

        // The apply_to_all row uses the same key scheme and default true. It has no icon and takes
        // its label from a string resource.
        val app = App().apply {
            packageName = "apply_to_all"
            checked = prefs.getBoolean("app_available_" + packageName, true)
            image = null
            name = getString(R.string.switch_all)
        }

        // Each runOnUiThread block is posted to the main thread and runs in order.
        requireActivity().runOnUiThread {
            viewAdapter?.setSwitchAll(app.checked)
            viewAdapter?.addApp(app)
        }

        // Each launchable app is posted in its own block, so rows show up one by one in the order
        // the package manager returned them.
        for (appInfo in packages) {
            // Filter applications
            if (pm.getLaunchIntentForPackage(appInfo.packageName) != null) {
                val listedApp = App().apply {
                    packageName = appInfo.packageName
                    checked = prefs.getBoolean("app_available_" + packageName, true)
                    image = appInfo.loadIcon(pm)
                    name = appInfo.loadLabel(pm).toString()
                }
                requireActivity().runOnUiThread {
                    viewAdapter?.addApp(listedApp)
                }
            }
        }

        // Posted last, this block runs after every queued addApp, so the progress bar hides only
        // once the list is complete.
        requireActivity().runOnUiThread {
            binding.progressBar.visibility = View.GONE
            binding.appList.visibility = View.VISIBLE
        }
    }
}
