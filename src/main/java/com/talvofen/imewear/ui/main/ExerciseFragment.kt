/*
 * Lets the user pick a sport and launches a workout with its code in "sport_type":
 * ExerciseActivity for a free workout, ExerciseTargetActivity to choose a target first. The map
 * view is chosen once by region. showLocation runs when the view is set up and again from the
 * locate button, each time replacing the one start-point marker at the last GPS fix.
 */
package com.talvofen.imewear.ui.main

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.view.View
import app.util.PermissionHelper
import com.talvofen.base.BaseFragment
import com.talvofen.imewear.R
import com.talvofen.imewear.databinding.FragmentExerciseBinding
import com.talvofen.imewear.ui.exercise.ExerciseActivity
import com.talvofen.imewear.ui.exercise.ExerciseSettingActivity
import com.talvofen.imewear.ui.exercise.ExerciseTargetActivity
import com.talvofen.imewear.ui.exercise.ExerciseType
import util.RegionUtils

/**
 * The Exercise tab: walk, run or cycle; go starts a free workout, the target button picks a
 * target first, the settings button opens the workout settings; the map shows where the phone is.
 */
class ExerciseFragment : BaseFragment<FragmentExerciseBinding>() {
    /**
     * Decided once: initData hides the other map view, and only the AMap view gets lifecycle
     * calls.
     */
    private val useGoogleMap = !RegionUtils.isInChina()
    /**
     * Starts as walking and changes only through the radio group listener.
     */
    private var sportType = ExerciseType.WALK.code
    /**
     * The current marker on each map, kept so a refresh replaces it instead of adding another.
     */
    private var amapMarker: com.amap.api.maps.model.Marker? = null
    private var googleMarker: com.google.android.gms.maps.model.Marker? = null

    override fun createBinding(): FragmentExerciseBinding = FragmentExerciseBinding.inflate(layoutInflater)

    override fun initData() {
        if (useGoogleMap) binding.amapView.visibility = View.GONE
        else {
            binding.googleMapView.visibility = View.GONE
            binding.amapView.onCreate(null)
            binding.amapView.map.uiSettings.isZoomControlsEnabled = false
        }
    }

    override fun initView() {
        binding.radioButton3.isChecked = true
        showLocation()
    }

    override fun initListener() {
        binding.radioGroup.setOnCheckedChangeListener { _, id ->
            sportType = when (id) {
                R.id.rb_running -> ExerciseType.RUNNING.code
                R.id.rb_cycling -> ExerciseType.CYCLING.code
                else -> ExerciseType.WALK.code
            }
        }
        binding.button1.setOnClickListener {
            startActivity(Intent(requireContext(), ExerciseActivity::class.java).putExtra("sport_type", sportType))
        }
        binding.button3.setOnClickListener {
            startActivity(Intent(requireContext(), ExerciseTargetActivity::class.java).putExtra("sport_type", sportType))
        }
        binding.button2.setOnClickListener { navigateTo(ExerciseSettingActivity::class.java) }
        // The locate button re-reads the last fix and re-centres the map.
        binding.button4.setOnClickListener { showLocation() }
    }

    /** Centres the map on the last GPS fix; without location access the default picture stays. */
    @SuppressLint("MissingPermission")
    private fun showLocation() {
        val granted = PermissionHelper.getInstance().hasFineAndCoarseLocation(requireContext())
        val manager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only the GPS provider's last known fix is used; it is null when none is cached, and then
        // the placeholder image stays.
        val location = if (granted) manager.getLastKnownLocation(LocationManager.GPS_PROVIDER) else null
        binding.imageView.visibility = if (location == null) View.VISIBLE else View.GONE
        if (location == null) return
        // Google Maps hands the map over asynchronously; the old marker is removed before the new
        // one is added, and the camera centres on it at zoom 16.
        if (useGoogleMap) binding.googleMapView.getMapAsync { map ->
            val here = com.google.android.gms.maps.model.LatLng(location.latitude, location.longitude)
            googleMarker?.remove()
            googleMarker = map.addMarker(com.google.android.gms.maps.model.MarkerOptions().position(here)
                .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.mipmap.ic_start_point)))
            map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(here, 16f))
        } else {
            val here = com.amap.api.maps.model.LatLng(location.latitude, location.longitude)
            amapMarker?.remove()
            amapMarker = binding.amapView.map.addMarker(com.amap.api.maps.model.MarkerOptions().position(here)
                .icon(com.amap.api.maps.model.BitmapDescriptorFactory.fromResource(R.mipmap.ic_start_point)))
            binding.amapView.map.moveCamera(com.amap.api.maps.CameraUpdateFactory.newLatLngZoom(here, 16f))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the onCreate forwarded to the AMap view in initData.
        if (!useGoogleMap) binding.amapView.onDestroy()
    }
}
