/*
 * Runs the profile screen: it shows the stored user's avatar, nickname and app version, sends taps
 * on its rows to other screens or web pages, and checks for a newer app version. initView
 * registers with EventBus, builds the DeviceViewModel and sends the first version request;
 * initListener then observes the results of that request and registers the launcher that onClick
 * uses. Each refresh of the user info also sends the unit system and body data to the device
 * through ServiceLocator. A refresh runs at start, when a screen opened through the launcher
 * returns RESULT_OK, and on two EventBus string events.
 */
package com.talvofen.imewear.ui.main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.chart.data.UserInfo2
import app.util.AppUtils
import app.util.DeviceUtils
import app.util.PrefsStore
import units.HeightConverterFactory
import units.BodyMetricsCalculator as WeightConverterFactory
import com.talvofen.base.BaseFragment
import com.talvofen.imewear.R
import com.talvofen.imewear.databinding.FragmentMineBinding
import com.talvofen.imewear.ui.device.AppBackgroundProtectionActivity
import com.talvofen.imewear.ui.device.PermissionActivity
import com.talvofen.imewear.ui.health.SetTargetActivity
import com.talvofen.imewear.ui.my.CommonProblemActivity
import com.talvofen.imewear.ui.my.FeedbackActivity
import com.talvofen.imewear.ui.tool.WebViewActivity
import com.talvofen.imewear.ui.user.SetUnitActivity
import com.talvofen.imewear.ui.user.UserInfoActivity
import com.talvofen.kernel.SettingsHelper
import com.talvofen.kernel.ServiceLocator
import com.talvofen.kernel.mutual.viewmodel.DeviceViewModel
import com.talvofen.kernel.mutual.viewmodelfactory.DeviceDialViewModelByFactory
import com.talvofen.kernel.net.bean.AppVersionBean
import com.talvofen.protocol.model.UserInfo
import com.talvofen.request.BaseResponse
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import image.ImageLoader

class MineFragment : BaseFragment<FragmentMineBinding>() {
    /**
     * Null until initView; initListener and onClick dereference it with !!, so both rely on
     * initView having run first.
     */
    private var deviceViewModel: DeviceViewModel? = null

    // 用户主动点击检查更新时为 true
    private var checkingUpdate: Boolean = false
    /**
     * Rebuilt on every refreshUserInfo from the stored unit system, so a unit change takes effect
     * on the next refresh.
     */
    private var heightConverter: HeightConverterFactory.HeightConverter? = null
    private var weightConverter: WeightConverterFactory.WeightConverter? = null
    /**
     * Set in initListener; used for the two screens whose result should trigger a unit event and a
     * refresh.
     */
    private var activityLauncher: ActivityResultLauncher<Intent>? = null

    public override fun createBinding(): FragmentMineBinding {
        return FragmentMineBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Paired with the unregister in onDestroy; receiveEvent only gets events while registered.
        EventBus.getDefault().register(this)
        deviceViewModel =
            ViewModelProvider(this, DeviceDialViewModelByFactory())[DeviceViewModel::class.java]
        // With the flag false, the result of this first request only sets the divider and opens no
        // browser or toast.
        checkingUpdate = false
        deviceViewModel!!.requestDial(33)
        refreshUserInfo()
    }

    override fun initListener() {
        // Non-null data counts as a newer version being available and shows dividerBottom; null
        // data hides it.
        deviceViewModel!!.dialDeleteResult.observe(this, { result: BaseResponse<AppVersionBean> ->
            if (result.data != null) {
                binding.dividerBottom.visibility = View.VISIBLE
                if (checkingUpdate) {
                    // The browser opens only when the user asked for the check; a result from the
                    // automatic request in initView only updates the divider.
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setData(Uri.parse("https://app.example/download"))
                    requireContext().startActivity(intent)
                }
            } else {
                binding.dividerBottom.visibility = View.GONE
                if (checkingUpdate) {
                    showToast(getString(R.string.already_latest))
                }
            }
            // Cleared after every result, so only the result answering a tap on logoutLayout acts
            // on the user's behalf.
            checkingUpdate = false
        })
        // Results from SetTargetActivity and SetUnitActivity, both started from onClick, arrive in
        // onUnitResult.
        activityLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onUnitResult(
                    result
                )
            }
    }

    private fun onUnitResult(result: ActivityResult) {
        // A cancelled or failed result changes nothing, so nothing is broadcast and the screen is
        // not refreshed.
        if (result.getResultCode() == Activity.RESULT_OK) {
            // Other EventBus subscribers learn of the change; refreshUserInfo then resends the
            // unit and user data to the device.
            EventBus.getDefault().post("EVENT_UPDATE_UNIT")
            refreshUserInfo()
        }
    }

    override fun initData() {
        with(binding) {
            // Each listener goes through a click* wrapper into onClick, which picks the action
            // only by comparing the view with the binding's layouts, so the wrapper's name has no
            // effect on the destination.
            menuLayout.setOnClickListener { view -> this@MineFragment.clickUserInfo(view) }
            headerLayout.setOnClickListener { view -> this@MineFragment.clickTarget(view) }
            profileLayout.setOnClickListener { view -> this@MineFragment.clickUnit(view) }
            couponLayout.setOnClickListener { view -> this@MineFragment.clickCommonProblem(view) }
            logoutLayout.setOnClickListener { view -> this@MineFragment.clickPermission(view) }
            balanceLayout.setOnClickListener { view -> this@MineFragment.clickAppBackground(view) }
            orderLayout.setOnClickListener { view -> this@MineFragment.clickUpdate(view) }
            settingsLayout.setOnClickListener { view -> this@MineFragment.clickFeedback(view) }
            serviceLayout.setOnClickListener { view ->
                this@MineFragment.clickUserAgreement(
                    view
                )
            }
            infoLayout.setOnClickListener { view -> this@MineFragment.clickPrivacyPolicy(view) }
        }
    }

    private fun clickUserInfo(view: View) {
        onClick(view)
    }

    private fun clickTarget(view: View) {
        onClick(view)
    }

    private fun clickUnit(view: View) {
        onClick(view)
    }

    private fun clickCommonProblem(view: View) {
        onClick(view)
    }

    private fun clickPermission(view: View) {
        onClick(view)
    }

    private fun clickAppBackground(view: View) {
        onClick(view)
    }

    private fun clickUpdate(view: View) {
        onClick(view)
    }

    private fun clickFeedback(view: View) {
        onClick(view)
    }

    private fun clickUserAgreement(view: View) {
        onClick(view)
    }

    private fun clickPrivacyPolicy(view: View) {
        onClick(view)
    }

    private fun onClick(view: View) {
        // Taps that AppUtils.isDoubleClick flags are dropped before any screen or request starts.
        if (AppUtils.isDoubleClick(view)) {
            return
        }
        // The view is compared by reference against each layout in turn; a view that matches none
        // does nothing.
        if (binding.menuLayout == view) {
            startActivity(Intent(requireActivity(), UserInfoActivity::class.java))
        } else if (binding.headerLayout == view) {
            // Started through the launcher, not startActivity, so a RESULT_OK from it refreshes
            // this screen.
            activityLauncher!!.launch(Intent(requireContext(), SetTargetActivity::class.java))
        } else if (binding.balanceLayout == view) {
            activityLauncher!!.launch(Intent(requireContext(), SetUnitActivity::class.java))
        } else if (binding.settingsLayout == view) {
            navigateTo(PermissionActivity::class.java)
        } else if (binding.couponLayout == view) {
            navigateTo(AppBackgroundProtectionActivity::class.java)
        } else if (binding.orderLayout == view) {
            navigateTo(CommonProblemActivity::class.java)
        } else if (binding.profileLayout == view) {
            navigateTo(FeedbackActivity::class.java)
        } else if (binding.serviceLayout == view) {
            val intent = Intent(requireActivity(), WebViewActivity::class.java)
            intent.putExtra("titleName", getString(R.string.user_agreement))
            intent.putExtra("javaScript", false)
            // The page language follows the locale tag prefix: a tag such as "zh-CN" loads the _zh
            // page, and any other tag loads the _en page.
            if (AppUtils.localeTag.startsWith("zh")) {
                intent.putExtra(
                    "URL_NAME",
                    "https://files.example/open/UserAgreement_zh.html"
                )
            } else {
                intent.putExtra(
                    "URL_NAME",
                    "https://files.example/open/UserAgreement_en.html"
                )
            }
            startActivity(intent)
        } else if (binding.infoLayout == view) {
            val intent2 = Intent(requireActivity(), WebViewActivity::class.java)
            intent2.putExtra("titleName", getString(R.string.privacy_policy))
            intent2.putExtra("javaScript", false)
            if (AppUtils.localeTag.startsWith("zh")) {
                intent2.putExtra(
                    "URL_NAME",
                    "https://files.example/open/PrivacyPolicy_zh.html"
                )
            } else {
                intent2.putExtra(
                    "URL_NAME",
                    "https://files.example/open/PrivacyPolicy_en.html"
                )
            }
            startActivity(intent2)
        } else if (binding.logoutLayout == view) {
            // The flag is set before the request, so the observer in initListener treats the
            // answer as the user's check and either opens the download page or shows the toast.
            checkingUpdate = true
            deviceViewModel!!.requestDial(33)
        }
    }

    /**
     * Public so that callers outside this class can trigger the same refresh and device sync.
     */
    fun refreshUserInfo() {
        refreshTargetVisibility()

        // 获取用户信息对象
        var userInfo: UserInfo2? =
            PrefsStore.getInstance().getObject("key_app_user_info", UserInfo2::class.java)
        // With nothing stored, a default UserInfo2 is used, so the screen and the device still get
        // values.
        if (userInfo == null) {
            userInfo = UserInfo2()
        }

        // 更新转换器
        heightConverter = HeightConverterFactory.getInstance().create(requireContext(), userInfo.unitSystem)
        weightConverter = WeightConverterFactory.getInstance().create(requireContext(), userInfo.unitSystem)

        // 显示头像、昵称和版本号
        with(binding) {
            ImageLoader.getInstance().loadImage(
                requireContext(),
                userInfo.avatar,
                avatarImage,
                R.drawable.ic_exercise_favicon_fill
            )
            nameText.setText(userInfo.nickname)
            // This text view shows the installed app version.
            couponCountText.setText(DeviceUtils.getAppVersion(requireContext()))
        }


        // 设置单位信息
        ServiceLocator.sendWhenConnectedAndNotUpgrading(
            ServiceLocator.getAppInitSetService().setUnit(
                userInfo.unitSystem,
                userInfo.activityLevel
            )
        )

        // 构建并发送用户信息
        var userInfoSend = UserInfo()
        // Copies the stored profile field by field into the protocol object sent to the device.
        userInfoSend.setGender(userInfo.gender)
        userInfoSend.setAge(userInfo.age)
        // If height holds a fraction, toInt cuts it off, so 175.8 is sent as 175, while the inch
        // field keeps the fraction.
        userInfoSend.setHeight(userInfo.height.toInt())
        userInfoSend.setHeightIn(heightConverter?.cmToInch(userInfo.height)!!.toFloat())
        userInfoSend.setWeight(userInfo.weight.toFloat())
        userInfoSend.setWeightIb(weightConverter?.kgToLb(userInfo.weight)!!.toFloat())
        userInfoSend.setYear(userInfo.birthYear)
        userInfoSend.setMonth(userInfo.birthMonth)
        userInfoSend.setDay(userInfo.birthDay)
        userInfoSend.setNickName(userInfo.nickname)

        // Like the unit message above, this is handed to sendWhenConnectedAndNotUpgrading instead
        // of being sent directly.
        ServiceLocator.sendWhenConnectedAndNotUpgrading(
            ServiceLocator.getAppInitSetService().setUserInfo(userInfoSend)
        )
    }

    /**
     * Shows the target row and its top divider only when the device support data allows target
     * setting.
     */
    private fun refreshTargetVisibility() {
        val bean = SettingsHelper.getDeviceSupportFun()
        // With no support data, both views keep their current visibility.
        if (bean == null) {
            return
        }
        if (bean.isTargetSetting) {
            binding.headerLayout.visibility = View.VISIBLE
            binding.dividerTop.visibility = View.VISIBLE
        } else {
            binding.headerLayout.visibility = View.GONE
            binding.dividerTop.visibility = View.GONE
        }
    }

    /**
     * Unregisters after super.onDestroy, so no events arrive once the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, because refreshUserInfo updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(str: String?) {
        // An avatar update and a change in the BLE connection state both cause a full refresh,
        // which also resends unit and user data to the device; any other string is ignored.
        if (TextUtils.equals("event_user_image_update", str)) {
            refreshUserInfo()
        } else if (TextUtils.equals("sync_connect_ble_state", str)) {
            refreshUserInfo()
        }
    }
}
