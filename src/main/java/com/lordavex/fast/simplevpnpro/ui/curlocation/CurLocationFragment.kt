/*
 * Shows the current location's name and icon in a tappable card, and opens the location list when
 * the card is tapped on the home screen. Dependencies are injected in onAttach from the hosting
 * activity's component, so they exist before any view work starts. onCreateView sets up the
 * binding, the Glide request manager and a globe placeholder, and onViewCreated then observes the
 * view model so that each update reaches onCurLocationChanged. Both onCurLocationChanged and
 * onClick read the binding, so they rely on onCreateView having run first.
 */
package com.lordavex.fast.simplevpnpro.ui.curlocation

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import androidx.navigation.ActivityNavigator
import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.material.snackbar.Snackbar
import com.lordavex.common.boundresource.Resource
import com.lordavex.common.boundresource.Status
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.databinding.FragmentCurLocationBinding
import com.lordavex.fast.simplevpnpro.entities.Location
import com.lordavex.fast.simplevpnpro.repositories.LocationIconsLocalSource

import app.config.ConfigStore

import javax.inject.Inject


class CurLocationFragment : Fragment(), View.OnClickListener {

  @Inject
  lateinit var locationIconsLocalSource: LocationIconsLocalSource

  @Inject
  lateinit var curLocationViewModel: CurLocationViewModel

  @Inject
  lateinit var settingRepository: ConfigStore

  private lateinit var binding: FragmentCurLocationBinding
  private lateinit var requestBuilder: RequestManager


  /**
   * Applies one Resource update. An ERROR status shows a snackbar, and any non-null data, whatever
   * the status, refreshes the title and icon. The icon is picked in order: a local drawable id for
   * the country, then the remote imageUrl through Glide, then the globe. For example, a country
   * with no local icon but a non-empty imageUrl is loaded from the URL.
   */
  private fun onCurLocationChanged(view: View, resource: Resource<Location?>) {

    if (resource.status == Status.ERROR) {
      Snackbar.make(view, "Error loading locations", Snackbar.LENGTH_SHORT).show()
    } else if (resource.status == Status.SUCCESS) {
    }

    // When data is null the views keep whatever they showed before, which is the globe placeholder
    // on first load.
    resource.data?.also { location ->
      binding.locationTitle.text = location.name
      val iconId = locationIconsLocalSource.getLocationIconId(location.country)

      when {
        iconId != null -> {
          binding.locationIcon.setImageDrawable(AppCompatResources.getDrawable(requireContext(), iconId))
        }

        !location.imageUrl.isNullOrEmpty() -> {
          requestBuilder
            .`as`(Drawable::class.java)
            .centerInside().clone()
            .load(location.imageUrl)
            .into(binding.locationIcon)
        }

        else -> {
          binding.locationIcon.setImageDrawable(
            AppCompatResources.getDrawable(
              requireActivity(),
              R.drawable.ic_globe
            )
          )
        }
      }
    }
  }

  /**
   * The cast means this fragment can only be hosted by MainActivity; any other host throws a
   * ClassCastException here.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    (activity as MainActivity).activityComponent.inject(this)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {

    binding = FragmentCurLocationBinding.inflate(inflater, container, false)
    val root = binding.root

    // Glide.with(this) ties image requests to this fragment's lifecycle, so pending loads stop
    // when the fragment stops.
    requestBuilder = Glide.with(this)

    // The globe stays visible until the first location with data arrives.
    binding.locationIcon.setImageDrawable(
      AppCompatResources.getDrawable(requireActivity(), R.drawable.ic_globe)
    )

    return root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    super.onViewCreated(view, savedInstanceState)

    binding.curLocationLayout.setOnClickListener(this)

    // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
    // updates never reach a stale binding.
    curLocationViewModel.curLocation
      .observe(viewLifecycleOwner) { resource ->
        onCurLocationChanged(view, resource)
      }
  }


  override fun onClick(v: View?) {
    val navController = findNavController()
    // Navigation only happens from the home destination. Navigation rejects an action that the
    // current destination does not define, so a second tap after leaving home is ignored here
    // instead of failing.
    if (navController.currentDestination?.id == R.id.nav_home) {
      // The root view is paired with the transition name "cur_location_fragment" as a shared
      // element for the activity transition.
      val extras = ActivityOptionsCompat.makeSceneTransitionAnimation(
        requireActivity(),
        Pair.create(binding.root, "cur_location_fragment")
      )
      navController.navigate(
        R.id.action_nav_home_to_nav_locations,
        null,
        null,
        ActivityNavigator.Extras.Builder()
          .setActivityOptions(extras)
          .build()
      )
    }
  }


}
