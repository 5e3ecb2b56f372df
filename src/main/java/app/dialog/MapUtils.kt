package app.dialog

import android.location.Location
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng

object MapUtils {
    /**
     * return 坐标点列表依次相连的总距离（高德地图计算）
     * @param latLngs List<LatLng>
     * @return Int
     */
    @JvmStatic
    fun calculateDistanceAmap(latLngs: List<LatLng>): Int {
        var distance = 0.0
        // A list with fewer than two points returns 0 because the range is empty.
        for (i in 0 until latLngs.size - 1) {
            // The total keeps fractions and is truncated once at the end. For
            // example, legs of 10.6 and 10.6 give 21.
            distance += AMapUtils.calculateLineDistance(latLngs[i], latLngs[i + 1])
        }
        return distance.toInt()
    }

    /**
     * return 坐标点列表依次相连的总距离（谷歌地图坐标）
     * @param latLngs List<LatLng>
     * @return Int
     */
    @JvmStatic
    fun calculateDistanceGoogle(latLngs: List<com.google.android.gms.maps.model.LatLng>): Int {
        var distance = 0.0
        for (i in 0 until latLngs.size - 1) {
            val startPoint = latLngs[i]
            val endPoint = latLngs[i + 1]
            // distanceBetween writes the distance in metres into results[0]. One slot is enough
            // for that.
            val results = FloatArray(1)
            Location.distanceBetween(
                startPoint.latitude,
                startPoint.longitude,
                endPoint.latitude,
                endPoint.longitude,
                results
            )
            distance += results[0]
        }
        return distance.toInt()
    }


    /**
     * 格式化时间 秒-> 时:分:秒
     * @param sec Long
     * @return String
     */
    @JvmStatic
    fun formatDuration(sec: Long): String {
        var result: String

        // 获取小时
        val hour = (sec / 3600).let {
            if (it > 9) it.toString() else ("0$it")
        }

        // 获取分钟
        val minute = (sec % 3600 / 60).let {
            if (it > 9) it.toString() else ("0$it")
        }

        // 获取秒数
        val second = (sec % 3600 % 60).let {
            if (it > 9) it.toString() else ("0$it")
        }
        result = "$hour:$minute:$second"
        return result
    }

}
