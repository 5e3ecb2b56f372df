/*
 * Shows one recorded workout: target progress from the launching intent, the stored SportEntity's
 * figures, and its GPS track on a map. useGoogleMap is fixed per instance, and onCreate,
 * onDestroy, initMap and the observer all branch on it, so only one map view is set up. initMap
 * either waits for getMapAsync to reach onMapReady (Google) or creates the AMap view at once. Both
 * paths then call loadTrackPoints, whose result reaches the observer registered in initData and is
 * drawn as a polyline with start and end markers, then framed to fit.
 */
package com.talvofen.imewear.ui.exercise

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.talvofen.base.BaseActivity
import com.talvofen.db.entity.SportEntity
import com.talvofen.db.entity.SportTrackEntity
import com.talvofen.imewear.R
import com.talvofen.imewear.databinding.ActivityExerciseDetailBinding
import com.talvofen.kernel.mutual.viewmodel.SqDataViewModel
import com.talvofen.kernel.mutual.viewmodelfactory.SqDataViewModelByFactory
import app.chart.data.UserInfo2 as UserInfo
import app.dialog.FormatUtils
import app.dialog.MapUtils
import units.DistanceUnitManager
import app.util.DateUtils
import app.util.PrefsStore
import util.RegionUtils
import java.util.Date

class ExerciseDetailActivity : BaseActivity<ActivityExerciseDetailBinding>(), OnMapReadyCallback {

    private var sportId: String? = null
    /**
     * Evaluated once when the activity object is built. Changing it later would leave onCreate and
     * onDestroy forwarding lifecycle calls to a different map view than the one initMap set up.
     */
    private var useGoogleMap = !RegionUtils.isInChina()

    private val startMarkerRes = R.mipmap.ic_start_point
    /**
     * Stays 0 unless sport_type matches WALK, RUNNING or CYCLING, and both draw methods use it as
     * the end-marker icon.
     */
    private var sportIconRes = 0

    private var googleMap: GoogleMap? = null
    private var map: AMap? = null
    private var viewModel: SqDataViewModel? = null

    private var distanceUnit: DistanceUnitManager.DistanceUnit? = null
    private var sportEntity: SportEntity? = null

    override fun createBinding(): ActivityExerciseDetailBinding {
        return ActivityExerciseDetailBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.backButton.setOnClickListener { finish() }
        viewModel = ViewModelProvider(this, SqDataViewModelByFactory()).get(SqDataViewModel::class.java)
    }

    override fun initData() {

        // A default UserInfo stands in when nothing is stored under "key_app_user_info", so
        // getDistanceUnit always receives a unit system.
        val userInfo = PrefsStore.getInstance().getObject("key_app_user_info", UserInfo::class.java) ?: UserInfo()
        distanceUnit = DistanceUnitManager.getInstance().getDistanceUnit(this, userInfo.unitSystem)
        binding.unitText.text = distanceUnit?.label

        this.sportId = intent.getStringExtra("sportId")
        val sportType = intent.getIntExtra("sport_type", -1)

        //目标运动
        val targetMaxProgress = intent.getIntExtra("target_max_progress", 0)
        val targetProgress = intent.getIntExtra("target_progress", 0)
        val targetType = intent.getIntExtra("target_type", -1)
        val targetValue = intent.getStringExtra("target_value")

        // The target block appears only for a non-empty target_value. targetType is compared
        // against TargetType ordinals, so the sender must encode it the same way. A type matching
        // none of the three leaves targetText unset but still shows the progress bar.
        if (!TextUtils.isEmpty(targetValue)) {

            if (targetType == TargetType.DISTANCE.ordinal) {
                binding.targetText.text = targetValue + distanceUnit?.label
            } else if (targetType == TargetType.DURATION.ordinal) {
                binding.targetText.text = targetValue + getString(R.string.sport_unit_minute)
            } else if (targetType == TargetType.CALORIE.ordinal) {
                binding.targetText.text = targetValue + getString(R.string.sport_unit_kilocalorie)
            }

            binding.progressBar.max = targetMaxProgress
            binding.progressBar.progress = targetProgress

            // Reaching the maximum counts as finished: max 100 with progress 100 takes the
            // purple_700 branch and shows targetFinishText, while progress 99 keeps colorPrimary.
            if (targetProgress < targetMaxProgress) {
                val color = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimary))
                binding.progressBar.progressTintList = color
            } else {
                val color = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.purple_700))
                binding.progressBar.progressTintList = color
                binding.targetFinishText.visibility = View.VISIBLE
            }

            binding.dividerView.visibility = View.GONE
            binding.targetLayout.visibility = View.VISIBLE
        } else {
            binding.dividerView.visibility = View.VISIBLE
            binding.targetLayout.visibility = View.GONE
        }


        // sportId comes from the "sportId" extra, and the !! throws if that extra is absent. A
        // missing record closes the screen and returns before any field or map is touched.
        sportEntity = viewModel!!.sportDbViewModel.findSport(sportId!!)
        if (sportEntity == null) {
            finish()
            return
        }
        // Stored distance is divided by 1000 before unit conversion, so 5230 becomes 5.23, which
        // is then passed through distanceUnit.convert and shown with two decimals.
        val totalDistance = if (sportEntity != null) {
            sportEntity!!.distance / 1000f
        } else {
            null
        }

        binding.distanceText.text = FormatUtils.formatTwoDecimals(distanceUnit!!.convert(totalDistance!!))
        val startTime = sportEntity!!.startTime
        binding.dateText.text = DateUtils.formatDate(Date(startTime), "yyyy-MM-dd HH:mm:ss")
        binding.durationText.text = MapUtils.formatDuration(sportEntity!!.duration)
        // Also divided by 1000 and then truncated rather than rounded: 12999 becomes 12.999 and is
        // shown as 12.
        val calorie = (sportEntity!!.calorie / 1000f).toInt().toString()
        binding.caloriesText.text = calorie
        binding.paceText.text = FormatUtils.formatDuration(sportEntity?.pace!!.toLong())  //步速

        // Walking and running show a step count, while cycling hides it. Any other sport type
        // leaves stepsText as laid out and sportIconRes at 0.
        if (sportType == ExerciseType.WALK.code) {
            sportIconRes = R.mipmap.img_sport_walking
            binding.stepsText.text = "${sportEntity?.step}${getString(R.string.sport_unit_step)}"
            binding.stepsText.visibility = View.VISIBLE
        } else if (sportType == ExerciseType.RUNNING.code) {
            sportIconRes = R.mipmap.ic_sport_map_run
            binding.stepsText.text = "${sportEntity?.step}${getString(R.string.sport_unit_step)}"
            binding.stepsText.visibility = View.VISIBLE
        } else if (sportType == ExerciseType.CYCLING.code) {
            sportIconRes = R.mipmap.ic_sport_map_cycling
            binding.stepsText.visibility = View.GONE
            binding.stepsText.text = ""
        }

        // Called after sportIconRes is set, because drawing reached through this path uses it for
        // the end marker.
        initMap()

        // Empty or null lists are skipped, because both draw methods read points[0] and the last
        // point.
        viewModel!!.sportViewModel.getSportEvent().observe(this) { sportTrackEntities: List<SportTrackEntity>? ->
            if (sportTrackEntities != null && !sportTrackEntities.isEmpty()) {
                if (useGoogleMap) drawTrackGoogle(sportTrackEntities)
                else drawTrackAmap(sportTrackEntities)
            }
        }

    }


    /**
     * The Google MapView is given the saved state here, whereas the AMap view gets onCreate(null)
     * inside initMap.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (useGoogleMap) binding.googleMapView.onCreate(savedInstanceState)
    }

    /**
     * Forwards destruction to whichever map view useGoogleMap selected.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (useGoogleMap) binding.googleMapView.onDestroy()
        else binding.amapView.onDestroy()
    }

    /**
     * The AMap map is usable right after onCreate, so its points are requested immediately. The
     * Google path requests them only in onMapReady, once googleMap is set.
     */
    private fun initMap() {
        if (useGoogleMap) {
            binding.amapView.visibility = View.GONE
            binding.googleMapView.getMapAsync(this)
        } else {
            binding.googleMapView.visibility = View.GONE
            binding.amapView.onCreate(null)
            map = binding.amapView.map
            map!!.uiSettings.isZoomControlsEnabled = false
            loadTrackPoints()
        }
    }


    fun loadTrackPoints() {
        viewModel!!.sportViewModel.fetchSport(sportId!!)
    }

    /**
     * Runs after getMapAsync delivers the map. It forwards onResume to the MapView and turns off
     * zoom controls before requesting the track, so drawTrackGoogle can dereference googleMap.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        binding.googleMapView.onResume()
        this.googleMap!!.uiSettings.setZoomControlsEnabled(false)
        loadTrackPoints()
    }

    /**
     * Converts every track entry to a LatLng and puts the start marker on the first point and the
     * sport icon on the last, which is the same point for a one-entry track. It then zooms to the
     * start at level 16, draws the polyline, and finally replaces that view with one framing the
     * whole track.
     */
    private fun drawTrackGoogle(sportTrack: List<SportTrackEntity>) {
        val points = mutableListOf<LatLng>()

        for (sportTrackEntity in sportTrack) {
            val latNumber = sportTrackEntity.lat!!.toDouble()
            val lngNumber = sportTrackEntity.lng!!.toDouble()
            points.add(LatLng(latNumber, lngNumber))
        }

        val startIcon = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(startMarkerRes)
        val endIcon = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(sportIconRes)

        val startMarkerOptions = MarkerOptions()
        startMarkerOptions.position(points[0])
        startMarkerOptions.icon(startIcon)

        val endMarkerOptions = MarkerOptions()
        endMarkerOptions.position(points[points.size - 1])
        endMarkerOptions.icon(endIcon)

        googleMap!!.addMarker(startMarkerOptions)
        googleMap!!.addMarker(endMarkerOptions)

        googleMap!!.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(points[0], 16f))

        val polylineOptions = PolylineOptions()
        polylineOptions.addAll(points)
        polylineOptions.width(18f)
        polylineOptions.color(ContextCompat.getColor(this, R.color.colorPrimaryDark2))
        googleMap!!.addPolyline(polylineOptions)

        //计算边界
        binding.googleMapView.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // newLatLngBounds with only a padding needs the map view to have a laid-out size, so
            // framing waits for the next global layout. The listener removes itself so it runs
            // once, and the padding is 200 px on each side.
            override fun onGlobalLayout() {
                binding.googleMapView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val builder = LatLngBounds.Builder()
                for (point in points) builder.include(point)
                val bounds = builder.build()
                //设置内边距，让轨迹完整显示在地图中央
                // 参数1：封装要显示的点，参数2：边距，单位px
                val cu = com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(bounds, 200)
                //执行镜头移动
                googleMap!!.animateCamera(cu)
            }
        })
    }

    /**
     * Mirrors drawTrackGoogle using AMap types. Only the start marker is centred on its point with
     * anchor 0.5, 0.5; the end marker keeps the default anchor, and the polyline is added before
     * the markers.
     */
    private fun drawTrackAmap(sportTrack: List<SportTrackEntity>) {
        val points = mutableListOf<com.amap.api.maps.model.LatLng>()
        for (sportTrackEntity in sportTrack) {
            val latNumber = sportTrackEntity.lat!!.toDouble()
            val lngNumber = sportTrackEntity.lng!!.toDouble()
            points.add(com.amap.api.maps.model.LatLng(latNumber, lngNumber))
        }
        val startIcon = BitmapDescriptorFactory.fromResource(startMarkerRes)
        val markerOptions: com.amap.api.maps.model.MarkerOptions = com.amap.api.maps.model.MarkerOptions()
            .position(points[0])
            .icon(startIcon) //Marker 图标
            .anchor(0.5f, 0.5f) //图标的锚点，设为图标中心点
        val endIcon = BitmapDescriptorFactory.fromResource(sportIconRes)
        val endMarkerOptions: com.amap.api.maps.model.MarkerOptions =
            com.amap.api.maps.model.MarkerOptions().position(points[points.size - 1]).icon(endIcon)

        //轨迹 PolylineOptions
        map!!.moveCamera(CameraUpdateFactory.newLatLngZoom(points[0], 16f))

        val polylineOptions = com.amap.api.maps.model.PolylineOptions()
            .addAll(points)  // 添加轨迹点
            .width(18f)      // 线宽
            .color(ContextCompat.getColor(this, R.color.colorPrimaryDark2)) // 颜色

        map!!.addPolyline(polylineOptions)
        map!!.addMarker(markerOptions)
        map!!.addMarker(endMarkerOptions)

        //计算边界范围，让全部轨迹都显示到地图中间
        binding.amapView.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // Uses the same one-shot layout wait as the Google path before fitting the camera to
            // all points with 200 px padding.
            override fun onGlobalLayout() {
                binding.amapView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val builder: com.amap.api.maps.model.LatLngBounds.Builder = com.amap.api.maps.model.LatLngBounds.Builder()
                for (point in points) {
                    builder.include(point)
                }
                val bounds = builder.build()

                // 自动缩放到包含所有点，并移动到中心
                val update = CameraUpdateFactory.newLatLngBounds(bounds, 200)
                map!!.animateCamera(update)
            }
        })
    }



}
