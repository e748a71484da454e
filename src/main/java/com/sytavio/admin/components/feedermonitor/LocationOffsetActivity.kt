/*
 * Shows two GPS points on an AMap map, marking the first as start and the second as end, with the
 * camera fitted around both. The points arrive as a JSON list of latitude and longitude maps.
 * Blank input or fewer than two entries closes the screen at once. The MapView's lifecycle is
 * forwarded from the activity's own callbacks.
 */
package com.sytavio.admin.components.feedermonitor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.base.BaseActivity
import app.ui.binding.MapBinding
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.KeyboardUtils

class LocationOffsetActivity : BaseActivity() {

    companion object {

        /**
         * locations must be a JSON array of objects with numeric latitude and longitude fields;
         * only the first two entries are drawn.
         */
        fun start(context: Context, locations: String) {
            val intent = Intent(context, LocationOffsetActivity::class.java)
                .putExtra("locations", locations)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: MapBinding
    private lateinit var aMap: AMap

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = MapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val json = intent.getStringExtra("locations")
        if (json.isNullOrBlank()) {
            finish()
            return
        }
        // The anonymous TypeToken keeps the generic element type, so Gson builds maps of Double
        // rather than raw objects.
        val locations = Gson().fromJson<List<Map<String, Double>>>(json, object : TypeToken<List<Map<String, Double>>>(){}.type)
        if (locations.size < 2) {
            finish()
            return
        }
        setTitle(R.string.title_gps_offset)
        // The MapView must get onCreate before its map is fetched on the next line.
        binding.mapView.onCreate(savedInstanceState)
        aMap = binding.mapView.map
        // 设置定位蓝点样式
        val myLocationStyle = MyLocationStyle()
        // 只定位一次
        myLocationStyle.myLocationType(0)
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_my_location_point))
        myLocationStyle.showMyLocation(true)
        aMap.myLocationStyle = myLocationStyle
        // 开启定位
        aMap.isMyLocationEnabled = true
        // 获取UI设置
        aMap.uiSettings.run {
            isMyLocationButtonEnabled = true
            isRotateGesturesEnabled = false
            isTiltGesturesEnabled = false
        }

        // A missing key falls back to 0.0, so an entry without latitude lands on the equator
        // instead of failing.
        val firstPoint = LatLng(locations[0]["latitude"] ?: 0.0, locations[0]["longitude"] ?: 0.0)
        val secondPoint = LatLng(locations[1]["latitude"] ?: 0.0, locations[1]["longitude"] ?: 0.0)
        addMarkers(firstPoint, secondPoint)
        val bounds = buildBounds(listOf(firstPoint, secondPoint))
        // Fits both markers on screen with 50 dp of padding, converted to pixels for the SDK call.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, KeyboardUtils.dpToPx(50f)))
    }

    /**
     * This override and the next three pass each lifecycle step to the MapView, which the map SDK
     * needs to manage rendering and state.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    private fun addMarkers(firstPoint: LatLng, secondPoint: LatLng) {
        // The start icon marks the first point and the end icon the second; neither marker can be
        // dragged.
        MarkerOptions().icon(
            BitmapDescriptorFactory.fromResource(R.drawable.ic_start_point)
        ).position(firstPoint)
            .draggable(false)
            .let {
                aMap.addMarker(it)
            }
        MarkerOptions().icon(
            BitmapDescriptorFactory.fromResource(R.drawable.ic_end_point)
        ).position(secondPoint)
            .draggable(false)
            .let {
                aMap.addMarker(it)
            }
    }

    private fun buildBounds(points: List<LatLng>): LatLngBounds {

        // The builder widens its box around each included point, so the result is the smallest box
        // that holds both.
        val boundsBuilder = LatLngBounds.builder()
        points.forEach {
            boundsBuilder.include(it)
        }
        return boundsBuilder.build()
    }
}
