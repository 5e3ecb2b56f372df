/*
 * Builds the health dashboard: a summary ring of today's calories, exercise and standing time,
 * plus a two-column grid of cards for sport, weight, blood oxygen, heart rate, sleep, blood
 * pressure and body temperature. Each card is read through the view model for the day that starts
 * at local midnight. reloadAllCards rebuilds the whole card list and installs a new adapter; it
 * runs from initView and from EventBus string events for device uploads, unit changes and
 * bond-state changes. refreshHealthData asks a connected device for every history type it
 * supports, and the pull-to-refresh spinner is cleared by a 500 ms post, by "event_all_task_done",
 * or at once when no device is connected. Location is fetched as single GPS and network fixes,
 * saved to preferences and announced as "event_sync_weather".
 */
package com.talvofen.imewear.ui.main

import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import model.HealthCardItem
import com.talvofen.base.BaseFragment
import com.talvofen.db.bean.WeightBean
import com.talvofen.db.entity.RecordEntity
import com.talvofen.db.entity.SleepRecordEntity
import com.talvofen.db.entity.SportEntity
import com.talvofen.db.entity.TodayStepEntity
import com.talvofen.imewear.adapter.HealthFunAdapter
import com.talvofen.imewear.databinding.FragmentHealthBinding
import com.talvofen.imewear.ui.device.PermissionActivity
import com.talvofen.imewear.ui.exercise.ExerciseRecordActivity
import com.talvofen.imewear.ui.health.BloodOxygenActivity
import com.talvofen.imewear.ui.health.BloodPressureActivity
import com.talvofen.imewear.ui.health.BodyTemperatureActivity
import com.talvofen.imewear.ui.health.CloverActivity
import com.talvofen.imewear.ui.health.HeartRateActivity
import com.talvofen.imewear.ui.health.SleepActivity
import com.talvofen.imewear.ui.health.StepActivity
import com.talvofen.imewear.ui.health.weight.WeightActivity
import com.talvofen.kernel.ConnectionUtil
import com.talvofen.kernel.CustomMessageSender
import com.talvofen.kernel.DeviceManager
import com.talvofen.kernel.SettingsHelper
import com.talvofen.kernel.ServiceLocator
import com.talvofen.kernel.mutual.repository.RepositoryManager
import com.talvofen.kernel.mutual.viewmodel.SqDataViewModel
import com.talvofen.kernel.mutual.viewmodelfactory.SqDataViewModelByFactory
import com.talvofen.protocol.model.DeviceSupportFunBean
import app.util.DateUtils as DateFormatter
import units.WeightFormatter
import app.geo.GeoPoint
import app.dialog.FormatUtils
import app.dialog.PermissionManager
import app.dialog.SelectorDialogHelper
import app.dialog.UserInfoProvider
import com.talvofen.imewear.R
import app.chart.data.PermissionItem
import app.chart.data.UserInfo2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import units.BodyMetricsCalculator
import units.DistanceUnitManager
import app.util.AppUtils
import app.util.DateUtils
import app.util.LocationUtils
import app.util.LogUtils
import app.util.PermissionHelper
import app.util.PrefsStore
import java.util.Date

class HealthFragment : BaseFragment<FragmentHealthBinding>() {

    // 当前 ViewModel 实例
    private var vm: SqDataViewModel? = null
    /**
     * Reassigned from the user's unit system on every addSportItem call, and dereferenced with !!
     * there, so it is non-null after the first reload.
     */
    private var unitConverter: DistanceUnitManager.Converter? = null            // 距离单位转换器

    // 系统定位设置页返回启动器
    private var gpsSettingsLauncher: ActivityResultLauncher<Intent>? = null

    // 最近一次刷新时间（毫秒）
    private var lastTime: Long = 0

    // 健康卡片数据列表（用于 RecyclerView 适配器）
    private val healthItems: MutableList<HealthCardItem> = ArrayList()

    // 结束下拉刷新状态的消息
    private val MSG_SYNC_DATA = 1052688

    /**
     * Runs on the main looper and has one job: turning off the pull-to-refresh spinner when an
     * MSG_SYNC_DATA message arrives. Messages come from refreshHealthData when no device is
     * connected and from receiveEvent on "event_all_task_done".
     */
    private val refreshHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Messages with any other what code are ignored.
            if (msg.what == MSG_SYNC_DATA) {
                binding.viewRefresh.isRefreshing = false
            }
        }
    }

    // 单次定位回调：保存经纬度并通知同步天气
    private var locationListener: LocationListener = object : LocationListener {
        // Both GPS and network single updates feed this listener, so it can run twice per request;
        // each usable fix overwrites the stored point and posts another weather sync event.
        override fun onLocationChanged(location: Location) {
            val latitude = location.latitude
            val longitude = location.longitude
            LogUtils.logDebug("获取到经纬度，latitude=$latitude longitude=$longitude")
            // A fix at exactly 0.0, 0.0 is treated as no fix and dropped. A point with either
            // coordinate non-zero passes, e.g. (0.0, 12.5) is stored.
            if (latitude != 0.0 || longitude != 0.0) {
                val point = GeoPoint()
                point.setLatitude(latitude)
                point.setLongitude(longitude)
                // The point is stored under "key_app_location_info" before the event is posted, so
                // subscribers to "event_sync_weather" can read the new point from PrefsStore.
                PrefsStore.getInstance().putObject("key_app_location_info", point)
                EventBus.getDefault().post("event_sync_weather")
            }
        }

        override fun onProviderDisabled(provider: String) {
        }

        override fun onProviderEnabled(provider: String) {
        }

        override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
        }
    }

    /**
     * 检查权限拒绝提示条
     * 如果用户忽略过，则隐藏；否则显示第一条未授权权限的说明
     */
    private fun checkPermissionBanner() {
        // The flag is written only by the close button in onClick; once it is true, the banner
        // stays hidden on every later resume, whatever permissions are still denied.
        val ignored = PrefsStore.getInstance().get("permission_ingore", false) as Boolean
        if (ignored) {
            binding.layoutInfo.visibility = View.GONE
            return
        }

        // Only the first denied item is shown; a null list and an empty list both hide the banner.
        val list: List<PermissionItem>? =
            PermissionManager.getInstance().getDeniedItems(activity)
        if (!list.isNullOrEmpty()) {
            val item = list[0]
            showPermissionBanner(item.name, item.purpose)
        } else {
            binding.layoutInfo.visibility = View.GONE
        }
    }

    // ==================== 定位相关 ====================

    /**
     * 检查 GPS 是否开启，若关闭则弹出对话框；然后发起定位请求
     */
    fun checkLocationAndLoad() {
        // The dialog does not block: requestLocation still runs right away with GPS off, so the
        // network provider can still answer.
        if (!LocationUtils.isGpsEnabled(requireContext())) {
            showLocationPermissionDialog()
        }
        requestLocation()
    }

    /**
     * 提示用户开启定位（引导到系统设置）
     */
    fun showLocationPermissionDialog() {
        // The three getString calls give the title, message and button text; the lambda runs when
        // the button is tapped.
        val dialog = SelectorDialogHelper.getInstance()
        dialog.showConfirmDialog(
            requireActivity(),
            getString(2131886642),   // 标题
            getString(2131887051),   // 内容
            getString(2131886378),   // 按钮
            { _ ->
                // 点击后打开定位设置页
                val launcher = gpsSettingsLauncher
                // Opens the system location settings page; with no launcher set, startActivity is
                // used instead and no result comes back to this fragment.
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                if (launcher != null) {
                    launcher.launch(intent)
                } else {
                    startActivity(intent)
                }
            })
    }

    // ==================== 设备控制 ====================

    /**
     * 刷新健康数据：同步设备数据（步数、心率、血压等）并请求电量
     * 若设备未连接则直接结束下拉刷新状态
     */
    fun refreshHealthData() {
        // Stamped on every call, including when no device is connected, so the interval that
        // onResume checks counts from the last attempt, not from the last successful sync.
        lastTime = System.currentTimeMillis()                     // 记录最近刷新时间

        // 设置圆环视图的状态（未绑定时禁用点击）
        val isBound = DeviceManager.getInstance().isDeviceBound()
        // An unbound device leaves the ring disabled.
        binding.circleBarView.setDisable(!isBound)

        // 若设备已连接，执行各项数据同步命令
        if (ConnectionUtil.isDeviceConnected() && DeviceManager.getInstance() != null) {
            val bean = SettingsHelper.getDeviceSupportFun()             // 获取设备支持的功能列表
            // Without a support bean this returns without sending anything and without posting
            // MSG_SYNC_DATA; the spinner is then cleared only by the 500 ms post in the refresh
            // listener or by a later event.
            if (bean == null) {
                return
            }
            // 根据设备支持的功能，逐项发送同步指令
            if (bean.isStep()) {
                // Each sync command is gated by its capability flag and sent in this fixed order:
                // current steps, step history, sleep, heart rate, blood pressure, blood oxygen,
                // sport, then body temperature.
                ServiceLocator.sendWhenConnectedAndNotUpgrading(
                    ServiceLocator.getDataSync().currentStep
                )                // 当前步数
                ServiceLocator.sendWhenConnectedAndNotUpgrading(
                    ServiceLocator.getDataSync().allStepHistoryRecord
                )       // 历史步数
            }
            if (bean.isSleep()) {
                ServiceLocator.sendWhenConnectedAndNotUpgrading(
                    ServiceLocator.getDataSync().allSleepHistoryRecord
                )              // 睡眠历史
            }
            if (bean.isHr()) {
                ServiceLocator.sendWhenConnectedAndNotUpgrading(
                    ServiceLocator.getDataSync().allHeartRateHistoryRecord
                )            // 心率历史
            }
            if (bean.isBloodPressure()) {
                ServiceLocator.sendWhenConnectedAndNotUpgrading(
                    ServiceLocator.getDataSync().allBloodPressureHistoryRecord
                )     // 血压历史
            }
            if (bean.isBloodOxygen()) {
                ServiceLocator.sendWhenConnectedAndNotUpgrading(
                    ServiceLocator.getDataSync().allBloodOxygenHistoryRecord
                )      // 血氧历史
            }
            if (bean.isSportMode()) {
                ServiceLocator.sendWhenConnectedAndNotUpgrading(
                    ServiceLocator.getDataSync().allSportHistoryRecord
                )           // 运动历史
            }
            if (bean.isBodyTemperature()) {
                ServiceLocator.sendWhenConnectedAndNotUpgrading(
                    ServiceLocator.getDataSync().allBodyTemperatureHistoryRecord
                ) // 体温历史
            }

            // 请求电池电量
            ServiceLocator.requestBattery()
        } else {
            // 设备未连接，直接结束下拉刷新状态
            refreshHandler.sendEmptyMessage(MSG_SYNC_DATA)
        }
    }


    /**
     * 点击事件处理
     * 根据点击的视图跳转到对应的功能页面
     */
    private fun onClick(view: View) {
        // A repeated tap on the same view within the double-click window does nothing.
        if (AppUtils.isDoubleClick(view)) {
            return  // 防抖处理，避免重复点击
        }
        // Views are compared by identity. The close button hides the banner and persists the
        // ignore flag that checkPermissionBanner reads.
        if (binding.textView5 == view) { // 关闭权限提示条，并记录用户忽略该提示
            binding.layoutInfo.visibility = View.GONE
            PrefsStore.getInstance().put("permission_ingore", true)
        } else if (binding.textView4 == view) { // 跳转到权限页面
            navigateTo(PermissionActivity::class.java)
        } else if (binding.layoutStep == view) { // 打开 Clover 页面
            navigateTo(CloverActivity::class.java)
        } else if (binding.listTitleLayout == view) { // 打开计步记录页面
            navigateTo(StepActivity::class.java)
        }
    }


    // ==================== 初始化 ====================

    override fun createBinding() = FragmentHealthBinding.inflate(layoutInflater)

    /**
     * 初始化视图：注册 EventBus、检查权限横幅、加载所有卡片数据
     */
    override fun initView() {
        // From here until onDestroy unregisters, EventBus delivers string events to receiveEvent.
        EventBus.getDefault().register(this)
        checkPermissionBanner()
        reloadAllCards()


    }

    override fun initListener() {
    }

    /**
     * The view model is scoped to this fragment through the factory. The card loaders dereference
     * vm with !!, so it must be assigned before reloadAllCards reaches them.
     */
    override fun initData() {
        // 获取 ViewModel 实例
        vm = ViewModelProvider(
            this,
            SqDataViewModelByFactory()
        ).get(SqDataViewModel::class.java)

        // 设置点击事件
        binding.textView5.setOnClickListener { onClick(it) } // 关闭横幅
        binding.textView4.setOnClickListener { onClick(it) }  // 跳转权限页
        binding.layoutStep.setOnClickListener { onClick(it) } // 跳转到 CloverActivity
        binding.layoutStep.setOnClickListener { onClick(it) } // 重复设置
        binding.listTitleLayout.setOnClickListener { onClick(it) } // 跳转到 StepActivity

        // 下拉刷新控件初始化
        binding.viewRefresh.setColorSchemeResources(2131100330)
        // The spinner is turned off 500 ms after the pull, however far the device sync has got;
        // handler messages can clear it as well.
        binding.viewRefresh.setOnRefreshListener {
            refreshHealthData() // 触发数据同步
            Handler(Looper.getMainLooper()).postDelayed({
                binding.viewRefresh.isRefreshing = false
            }, 500)
        }
    }

    // ==================== 生命周期方法 ====================
    /**
     * Fragment 销毁时反注册 EventBus
     */
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView, so no events reach this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Fragment 可见时检查权限并在超过间隔时自动刷新数据
     */
    override fun onResume() {
        super.onResume()
        checkPermissionBanner()

        // Auto-refresh runs only when more than 6001000 ms have passed since lastTime. lastTime
        // starts at 0, so the first resume always refreshes.
        if (System.currentTimeMillis() - lastTime > 6001000L) {
            refreshHealthData()
        }
    }


    // ==================== 卡片数据构建 ====================

    /**
     * 重新加载所有健康卡片数据，并更新 RecyclerView
     * 调用顺序：今日摘要、运动、体重、血氧、心率、睡眠、血压、体温
     */
    fun reloadAllCards() {
        // Each add method appends to this list, so clearing first keeps repeated reloads from
        // duplicating cards.
        healthItems.clear() // 清空原有列表

        // 获取当前日期字符串（yyyy-MM-dd）
        val todayDate = DateUtils.formatDate(Date(), "yyyy-MM-dd")
        // 获取当天零点的时间戳（毫秒）
        val todayZeroTimestamp = DateUtils.parseDate(todayDate, "yyyy-MM-dd")!!.time

        // 获取设备支持的功能列表（若为空则使用默认对象）
        val useBean = SettingsHelper.getDeviceSupportFun() ?: DeviceSupportFunBean()

        // 更新今日摘要信息（步数、卡路里、运动时长等）
        updateSummary(todayDate!!)

        // 添加运动数据卡片
        addSportItem()

        // 获取用户信息
        val userInfo = UserInfoProvider.instance.getUserInfo()

        // 添加体重卡片（始终显示）
        addWeightItem(todayZeroTimestamp, userInfo)

        // ========== 以下为设备相关的健康指标 ==========
        val isBoundDevice = DeviceManager.getInstance().isDeviceBound()

        // 血氧卡片（需设备绑定且支持）
        if (isBoundDevice && useBean.isBloodOxygen) {
            addBloodOxygenItem(todayZeroTimestamp)
        }

        // 心率卡片（需设备支持）
        if (useBean.isHr) {
            addHeartRateItem(todayZeroTimestamp)
        }

        // 睡眠卡片（需设备支持）
        if (useBean.isSleep) {
            addSleepItem(todayZeroTimestamp)
        }

        // 血压与体温卡片（需设备支持且设备绑定）
        if (DeviceManager.getInstance().isDeviceBound()) {
            if (useBean.isBloodPressure) {
                addBloodPressureItem(todayZeroTimestamp)
            }
            if (useBean.isBodyTemperature) {
                addBodyTemperatureItem(todayZeroTimestamp, userInfo)
            }
        }

        // 创建/更新适配器
        val adapter = HealthFunAdapter(requireContext(), healthItems)

        // 设置卡片点击事件：根据卡片类型跳转到对应详情页
        adapter.setOnClickListener { position: Int ->
            when (position) {
                0 -> navigateTo(HeartRateActivity::class.java)      // 心率
                1 -> navigateTo(BloodPressureActivity::class.java)  // 血压
                2 -> navigateTo(BloodOxygenActivity::class.java)    // 血氧
                3 -> navigateTo(BodyTemperatureActivity::class.java) // 体温
                4 -> navigateTo(SleepActivity::class.java)          // 睡眠
                8 -> navigateTo(WeightActivity::class.java)         // 体重
                10 -> navigateTo(ExerciseRecordActivity::class.java) // 运动记录
            }
        }

        // 绑定适配器到 RecyclerView（双列网格布局）
        binding.listView.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.listView.adapter = adapter

        // 通知数据更新
        adapter.notifyDataSetChanged()
    }

    // ==================== 各类健康指标数据加载 ====================

    /**
     * 加载血氧数据并添加卡片
     * @param dayStartTimestamp 当天 0 点的毫秒时间戳
     */
    fun addBloodOxygenItem(dayStartTimestamp: Long) {
        // 查询今日血氧记录（type=2）
        val bloodOxygen: RecordEntity? = vm!!.recordViewModel.getRecord(dayStartTimestamp / 1000, 2)
        var spo2Value = "--" // 默认无数据显示 "--"
        if (bloodOxygen != null) {
            spo2Value = bloodOxygen.value.toString() // 血氧数值转字符串
        }

        // 构建卡片数据（key-value 形式）
        val dataMap = HashMap<String, String>()
        dataMap["value"] = spo2Value
        dataMap["valueUnit"] = "%"
        // Card type 2 is the code that the adapter click handler maps to BloodOxygenActivity.
        healthItems.add(HealthCardItem(2, getString(2131886167), dataMap))
    }

    /**
     * 加载血压数据并添加卡片
     */
    fun addBloodPressureItem(dayStartTimestamp: Long) {
        // 查询今日血压记录（type=3）
        val bloodPressure: RecordEntity? = vm!!.recordViewModel.getRecord(dayStartTimestamp / 1000, 3)
        var pressureValue = "--/--" // 默认无数据
        if (bloodPressure != null) {
            // 日期戳转日期字符串（结果未使用）
            val dateStr = DateUtils.formatTimestamp(
                bloodPressure.dateTimestamp * 1000,
                "MM/dd"
            )
            val timeStr = bloodPressure.time


            // 格式化血压值：高压/低压
            pressureValue = String.format(
                "%s/%s",
                FormatUtils.formatInt(bloodPressure.highPressure),
                FormatUtils.formatInt(bloodPressure.lowPressure)
            )
        }
        val dataMap = HashMap<String, String>()
        dataMap["value"] = pressureValue
        dataMap["valueUnit"] = getString(2131886534) // 血压单位
        healthItems.add(HealthCardItem(1, getString(2131886169), dataMap))
    }

    /**
     * 加载体温数据并添加卡片（支持华氏度/摄氏度转换）
     */
    fun addBodyTemperatureItem(dayStartTimestamp: Long, userInfo: UserInfo2) {
        // 查询今日体温记录（type=4）
        val bodyTemp: RecordEntity? = vm!!.recordViewModel.getRecord(dayStartTimestamp / 1000, 4)
        var tempValue = "--/--"
        if (bodyTemp != null) {
            // 原始值为摄氏度 ×10，转换为实际摄氏度
            val celsiusTemp = bodyTemp.value.toDouble() / 10
            // 根据用户单位偏好，通过 WeightFormatter 格式化（实际用于体温转换）
            val celsiusText =
                WeightFormatter.getInstance().create(requireContext(), userInfo.activityLevel)
                    .format(celsiusTemp).toString()
            tempValue = celsiusText
        }
        // 根据单位系统选择摄氏度/华氏度单位
        val unit: String =
            if (userInfo.activityLevel == 0) getString(2131886212) else getString(2131886352)
        val dataMap = HashMap<String, String>()
        dataMap["value"] = tempValue
        dataMap["valueUnit"] = unit
        healthItems.add(HealthCardItem(3, getString(2131886184), dataMap))
    }

    /**
     * 加载体重数据并添加卡片
     */
    fun addWeightItem(dayStartTimestamp: Long, userInfo: UserInfo2) {
        // 根据日期字符串查询体重记录
        val weightBean: WeightBean = vm!!.weightViewModel.findWeightByDate(
            DateUtils.formatTimestamp(
                dayStartTimestamp,
                "yyyy-MM-dd"
            )
        )!!
        // 根据用户单位系统创建体重转换器
        val converter = BodyMetricsCalculator.getInstance()
            .create(requireContext(), userInfo.unitSystem)
        var weightValue = "--"
        // A weight of 0 or below counts as no data and shows "--"; otherwise the converted value
        // is shown with one decimal place.
        if (weightBean.weight > 0.0) {
            weightValue = FormatUtils.formatOneDecimal(
                converter.convert(
                    weightBean.weight
                )
            ) // 保留一位小数
        }
        val dataMap = HashMap<String, String>()
        dataMap["value"] = weightValue
        // The unit label comes from the same converter that scaled the value, so number and unit
        // always match.
        dataMap["valueUnit"] = converter.unit() // 单位（如 kg/lb）
        healthItems.add(HealthCardItem(8, getString(2131887064), dataMap))
    }

    /**
     * 加载心率数据并添加卡片
     */
    fun addHeartRateItem(dayStartTimestamp: Long) {
        // 查询当日心率记录（type=1）
        val heartRate: RecordEntity? = vm!!.recordViewModel.getRecord(dayStartTimestamp / 1000, 1)
        // 获取当日心率值列表
        val dateStr = DateUtils.formatTimestamp(dayStartTimestamp, "yyyy-MM-dd")
        val records: List<RecordEntity>? =
            RepositoryManager.getInstance().userRepo.findByDate(dateStr, 1)
        val rateList: MutableList<Int> = ArrayList()
        if (records != null) {
            for (record in records) {
                rateList.add(record.value)
            }
        }
        var rateValue = "--"
        if (heartRate != null) {
            // 日期戳转日期字符串（结果未使用）
            val dateStr = DateUtils.formatTimestamp(
                heartRate.dateTimestamp * 1000,
                "MM/dd"
            )
            val timeStr = heartRate.time


            // 格式化心率值
            rateValue = FormatUtils.formatInt(heartRate.value)
        }

        // Uses the HealthCardItem constructor that takes a value string and an Int list instead of
        // a map; type code 0 maps to HeartRateActivity.
        healthItems.add(
            HealthCardItem(
                0, getString(2131886391), rateValue,
                rateList
            )
        )
    }

    /**
     * 加载睡眠数据并添加卡片
     */
    fun addSleepItem(dayStartTimestamp: Long) {
        // 查询当日睡眠记录列表
        val sleepList: List<SleepRecordEntity> =
            vm!!.historyViewModel.queryById(dayStartTimestamp / 1000)!!
        var totalMinutes = 0
        var awakeMinutes = 0
        var lightSleepMinutes = 0
        var deepSleepMinutes = 0

        // 遍历所有睡眠片段，累加各阶段时长
        for (bean in sleepList) {
            // Total includes awake time: deep 90, light 200, wake 20 adds up to 310 minutes.
            totalMinutes += bean.deepTime + bean.wakeTime + bean.lightTime
            awakeMinutes += bean.wakeTime
            lightSleepMinutes += bean.lightTime
            deepSleepMinutes += bean.deepTime
        }

        var hourPart = "--"
        var minutePart = "--"
        if (!sleepList.isEmpty()) {
            // 取最后一条记录的结束时间（最后一段睡眠的结束时间）
            val lastSleep: SleepRecordEntity = sleepList[sleepList.size - 1]
            val endTime = lastSleep.endTime // 结束时间的分钟偏移
            // 计算睡眠结束时刻的完整时间戳（记录日期 + 偏移分钟），格式化结果未使用
            val endTimestamp = (lastSleep.dateTimestamp + endTime * 60) * 1000
            val endTimeText = DateUtils.formatTimestamp(endTimestamp, "MM/dd HH:mm")

            // 将总分钟数转换为小时和分钟
            val hours = totalMinutes / 60
            val mins = totalMinutes % 60

            hourPart = FormatUtils.formatInt(hours)
            minutePart = FormatUtils.formatInt(mins)
        }
        val dataMap = HashMap<String, String>()
        dataMap["hour"] = hourPart
        dataMap["minute"] = minutePart

        // The stage breakdown is added only when there is some duration; a non-empty list whose
        // segments are all zero shows hour and minute "0" with no breakdown keys.
        if (sleepList.isNotEmpty() && totalMinutes > 0) {
            dataMap["totalSleepTime"] = "$totalMinutes"
            dataMap["wakeTime"] = "$awakeMinutes"
            dataMap["lightTime"] = "$lightSleepMinutes"
            dataMap["deepTime"] = "$deepSleepMinutes" // 单位：分钟
        }

        healthItems.add(HealthCardItem(4, getString(2131886890), dataMap))
    }

    /**
     * 加载运动数据并添加卡片
     */
    fun addSportItem() {

        // 从偏好存储获取用户基本信息（用于距离单位）
        val userInfo: UserInfo2 =
            PrefsStore.getInstance().getObject("key_app_user_info", UserInfo2::class.java) as UserInfo2?
                ?: UserInfo2()
        unitConverter =
            DistanceUnitManager.getInstance().create(requireContext(), userInfo.unitSystem)
        unitConverter = DistanceUnitManager.getInstance().create(requireContext(), userInfo.unitSystem)

        // 查询最新运动记录
        val sportRecord: SportEntity? = vm!!.sportDbViewModel.findLatestSport()
        var distanceText = "0"
        var calorieValue = 0f
        var durationMinutes = 0
        if (sportRecord != null) {
            // 距离：原始米 → 用户单位，保留两位小数
            distanceText =
                FormatUtils.formatTwoDecimals(unitConverter!!.convert(sportRecord.distance / 1000f))
            // 卡路里：原始值 / 1000 → 千卡
            calorieValue = sportRecord.calorie / 1000f
            // 运动时长：秒 → 分钟（取整）
            durationMinutes = (sportRecord.duration / 60).toInt()
        }

        val dataMap = HashMap<String, String>()
        dataMap["distance"] = distanceText
        dataMap["distanceUnit"] = unitConverter!!.unit()
        dataMap["duration"] = durationMinutes.toString()
        dataMap["consumption"] = calorieValue.toInt().toString()
        dataMap["consumptionUnit"] = getString(2131886441) // 卡路里单位
        healthItems.add(HealthCardItem(10, getString(2131886904), dataMap))
    }

    // ==================== 摘要更新 ====================

    /**
     * 更新今日摘要视图（日期、卡路里、步数、运动时长、站立时间、进度圆环）
     */
    fun updateSummary(rawDate: String) {
        // 显示今天日期
        binding.textView1.setText(DateFormatter.formatDate(Date(), getString(2131887093)))

        // 从数据库查询今日步数记录（步数、卡路里、运动时长、站立时间）
        val todayRecord: TodayStepEntity? = vm?.todayStepViewModel?.queryTodayStep(rawDate)
        var standTime = 0 // 站立时间
        var calorie = 0 // 卡路里
        var exerciseTime = 0 // 运动时间
        var stepCount = 0 // 步数

        if (todayRecord != null) {
            standTime = todayRecord.stand
            // Integer division truncates: a stored 1999 shows as 1.
            calorie = todayRecord.calorie / 1000 // 原始值 / 1000
            exerciseTime = todayRecord.exerciseDuration
            stepCount = todayRecord.step
        }

        // 从偏好获取目标值（用于圆环进度）
        val targetCalorie = PrefsStore.getInstance()
            .get("key_user_consumption_target", 4000L) as Long
        val targetStep = PrefsStore.getInstance()
            .get("key_user_step_target", 5000) as Int
        val targetExercise = PrefsStore.getInstance()
            .get("key_user_exercise_target", 50) as Int
        val targetStand = PrefsStore.getInstance()
            .get("key_user_standing_target", 8) as Int

        // 根据语言环境（RTL 布局）调整卡路里文本格式
        val isRtl = FormatUtils.isRtl(requireContext())
        // In right-to-left layouts the unit string comes before the number.
        if (isRtl) {
            binding.textView12.text = getString(2131886441) + calorie
        } else {
            binding.textView12.text = calorie.toString() + getString(2131886441)
        }

        // 显示步数（及目标步数）
        binding.textView10.text = stepCount.toString()
        binding.textView11.text = "/$targetStep"
        // 显示运动时间
        binding.textView2.text = FormatUtils.formatTime(exerciseTime)
        // 显示站立时间
        binding.textView8.text = standTime.toString()

        // 更新圆环进度（卡路里进度、运动进度、站立进度）
        binding.circleBarView.animateProgress(
            calorie.toFloat() / targetCalorie,
            exerciseTime.toFloat() / targetExercise,
            standTime.toFloat() / targetStand
        )
    }

    /**
     * 显示权限提示条
     */
    fun showPermissionBanner(name: String, purpose: String) {
        binding.layoutInfo.visibility = View.VISIBLE
        binding.textView7.text = name
        binding.textView6.text = purpose
    }

    // ==================== 定位请求 ====================

    /**
     * 请求定位（同时使用 GPS 和网络提供器）
     */
    fun requestLocation() {
        // Looked up before the permission check, but used only when both location permissions are
        // granted.
        val locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // 检查定位权限（精确和粗略）
        if (!PermissionHelper.getInstance().hasFineAndCoarseLocation(requireActivity())) {
            val content = getString(2131887050) // 提示需要定位权限
            // The message string takes the app name as its format argument.
            val formattedContent = String.format(content, getString(R.string.app_name))
            SelectorDialogHelper.getInstance().showConfirmAndCancelDialog(
                requireActivity(),
                getString(2131886710),
                formattedContent, getString(2131886378),
                { _ ->
                    // 申请定位权限
                    PermissionHelper.getInstance().requestLocationPermissionsAlt(requireActivity())
                }, { _ -> })
            return
        }
        // 请求单次定位更新（GPS 和网络）
        locationManager.requestSingleUpdate(
            LocationManager.GPS_PROVIDER,
            locationListener,
            Looper.getMainLooper()
        )
        locationManager.requestSingleUpdate(
            LocationManager.NETWORK_PROVIDER,
            locationListener,
            Looper.getMainLooper()
        )
    }

    // ==================== EventBus 事件处理 ====================

    /**
     * 主线程接收各种事件通知，并执行相应操作
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: String) {
        // Events are plain strings; any string not listed here is ignored.
        when (event) {
            // 血氧测试相关事件 -> 刷新所有卡片
            "event_blood_oxygen_test" -> reloadAllCards()
            // 设备同步任务全部完成 -> 结束下拉刷新状态
            "event_all_task_done" -> {
                // Removing pending messages first keeps at most one spinner-stop message queued.
                refreshHandler.removeMessages(MSG_SYNC_DATA)
                refreshHandler.sendEmptyMessage(MSG_SYNC_DATA)
            }

            // 设备数据上传及测量事件 -> 刷新所有卡片
            "event_device_upload_heart_rate",
            "event_device_upload_blood_pressure",
            "event_device_upload_blood_oxygen",
            "event_device_upload_sleep_record",
            "event_device_upload_step_record",
            "event_device_upload_sport_record",
            "event_body_temperature",
            "event_upload_blood_lipids",
            "event_upload_blood_sugar",
            "event_upload_uric_acid",
                -> {
                // The cards are reloaded from the database first, and then the next queued task is
                // sent.
                reloadAllCards()
                // 若有等待中的发送任务，继续发送下一个
                CustomMessageSender.getInstance().sendNextTask()
            }

            // 体重记录刷新 -> 刷新所有卡片
            "event_refresh_weight_record" -> reloadAllCards()

            // 需要权限事件 -> 检查权限横幅
            "event_device_need_permission" -> checkPermissionBanner()
            // 蓝牙连接状态变化 -> 同步设备数据，并检查定位
            "sync_connect_ble_state" -> {
                // After a BLE connection change the data sync runs first, then the GPS check and
                // location request.
                refreshHealthData()
                checkLocationAndLoad()
            }

            "sync_ble_state" -> reloadAllCards()

            // 刷新健康 Fragment 数据 / 单位变更
            "event_refresh_health_fragment_data", "EVENT_UPDATE_UNIT" -> reloadAllCards()
            // 访问定位权限事件 -> 检查定位开关
            "EVENT_ACCESS_LOCATION1" -> checkLocationAndLoad()
        }
    }



}
