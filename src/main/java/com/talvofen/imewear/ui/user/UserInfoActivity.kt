/*
 * Runs a profile editing screen for avatar, nickname, gender, birth date, height and weight.
 * initData reads the stored UserInfo2 under "key_app_user_info", builds unit converters from its
 * unit system and fills the labels. The row pickers write their choices back into those labels,
 * except weight, which goes into userInfo itself. saveUserInfo re-reads the stored record, parses
 * the labels into it, stores it and posts "event_user_image_update", and receiveEvent handles that
 * same string. The label text is the shared state between pickers and saving, so its format must
 * stay parseable.
 */
package com.talvofen.imewear.ui.user

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.talvofen.base.BaseActivity
import com.talvofen.imewear.databinding.ActivityUserInfoBinding
import com.talvofen.imewear.dialog.SelectorDialog
import com.talvofen.imewear.dialog.SetNicknameDialog
import com.talvofen.imewear.ui.LaunchPermissionsActivity
import com.talvofen.imewear.ui.main.MainActivity
import com.talvofen.imewear.ui.tool.CroppingActivity
import com.talvofen.pickerview.view.WheelView
import com.talvofen.view.looview.LoopView
import app.dialog.FormatUtils
import image.ImageLoader
import app.chart.data.UserInfo2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import picker.DatePickerBuilder
import units.BodyMetricsCalculator
import units.HeightConverterFactory
import units.UnitType
import app.util.AppUtils
import app.util.PrefsStore
import app.util.TextFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class UserInfoActivity  : BaseActivity<ActivityUserInfoBinding>() {

    /**
     * Holds the content view most recently inflated for the height or gender dialog; each of those
     * calls replaces it.
     */
    private var dialogView: View? = null
    private var weightDialogView: View? = null
    /**
     * Wheels of the weight dialog: the whole part (10 to 239) and the tenths of the stored weight
     * value.
     */
    private var integerLoop: LoopView? = null
    private var decimalLoop: LoopView? = null
    /**
     * The last SelectorDialog created; the height, gender and weight pickers return early while it
     * is still showing.
     */
    private var currentDialog: SelectorDialog? = null
    /**
     * In-memory profile. Of its fields, only weight is edited directly; the other edits travel
     * through the label text until saveUserInfo.
     */
    private var userInfo: UserInfo2? = null
    /**
     * True when the launch intent carries the extra from LaunchPermissionsActivity; it hides the
     * back button and makes saving mark first-run setup as done.
     */
    private var openedFromLaunch: Boolean = false
    /**
     * Both converters are created in initData from the user's unit system and stay null before
     * that.
     */
    private var weightConverter: BodyMetricsCalculator.WeightConverter? = null
    private var heightConverter: HeightConverterFactory.HeightConverter? = null
    override fun createBinding(): ActivityUserInfoBinding {
        return ActivityUserInfoBinding.inflate(layoutInflater)
    }

    /**
     * Registers with EventBus first. The matching unregister happens in onDestroy and also in
     * saveUserInfo. If nothing is stored, an empty UserInfo2 is used.
     */
    override fun initData() {
        EventBus.getDefault().register(this)
        userInfo = PrefsStore.getInstance().getObject("key_app_user_info", UserInfo2::class.java)
        if (userInfo == null) {
            userInfo = UserInfo2()
        }
        userInfo?.let { user ->
            weightConverter = BodyMetricsCalculator.getInstance().createWeightConverter(this, user.getUnitSystem())
            heightConverter = HeightConverterFactory.getInstance().createConverter(this, user.getUnitSystem())


            // Loads the stored avatar into avatarImage.
            ImageLoader.getInstance().load(this, user.getAvatar(), binding.avatarImage, 2131689747)

            binding.labelFour.text = user.getNickname()
            // Gender 1 is shown as male, and any other value is shown as female.
            binding.labelFive.text = getString(if (user.getGender() == 1) com.talvofen.imewear.R.string.male else com.talvofen.imewear.R.string.female)

            // The birth date is shown as stored. The birthday picker and saveUserInfo split it on
            // "/" into year, month and day, so it needs three numeric parts.
            binding.labelOne.text = user.birthDate

            // Height is stored in centimetres and converted for display. In the metric system it
            // is shown whole via FormatUtils.round; otherwise it is shown with one decimal, for
            // example "68.9". showHeightPicker truncates either form to an integer.
            val displayHeight = heightConverter?.toDisplay(user.height.toDouble())
            if (user.getUnitSystem() == UnitType.TYPE_METRIC.ordinal) {
                binding.labelTwo.text = FormatUtils.round(displayHeight!!.toFloat()).toString()
            } else {
                binding.labelTwo.text = displayHeight?.let { FormatUtils.formatOneDecimal(it) }
            }

            binding.labelThree.text = heightConverter?.getLabel()
            // The stored weight is converted into the display unit and shown with one decimal;
            // valueTwo shows that unit's label.
            binding.valueOne.text = weightConverter?.let {
                FormatUtils.formatOneDecimal(
                    it.convert(
                        user.weight.toDouble()
                    )
                )
            }

            binding.valueTwo.text = weightConverter!!.getLabel()
        }


    }

    override fun initView() {
        // Without the extra, the default is false, which keeps the back button and a plain finish
        // on save.
        openedFromLaunch = intent.getBooleanExtra(LaunchPermissionsActivity.initAppExtraKey, false)
        if (openedFromLaunch) {
            binding.titleView.hideBackButton()
        }
        // Every row and the action button go through onClick, so the double-click filter covers
        // all of them.
        binding.rowOne.setOnClickListener { onClick(it) }
        binding.rowFour.setOnClickListener { onClick(it) }
        binding.rowFive.setOnClickListener { onClick(it) }
        binding.rowTwo.setOnClickListener { onClick(it) }
        binding.rowThree.setOnClickListener { onClick(it) }
        binding.rowSix.setOnClickListener { onClick(it) }
        binding.actionButton.setOnClickListener { onClick(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Drops repeated taps via AppUtils.isDoubleClick, then dispatches by comparing the view with
     * each bound row.
     */
    private fun onClick(view: View?) {
        if (AppUtils.isDoubleClick(view)) {
            return
        }

        if (binding.rowOne == view) {
            // Opens CroppingActivity with typeName "userAvatar". The avatar itself is refreshed
            // only when receiveEvent gets the update event.
            val intent = Intent(this, CroppingActivity::class.java)
            intent.putExtra("typeName", "userAvatar")
            startActivity(intent)
        } else if (binding.rowFour == view) {
            showNicknameDialog()
        } else if (binding.rowFive == view) {
            showGenderDialog()
        } else if (binding.rowTwo == view) {
            showBirthdayPicker()
        } else if (binding.rowThree == view) {
            showHeightPicker()
        } else if (binding.rowSix == view) {
            showWeightPicker()
        } else if (binding.actionButton == view) {
            saveUserInfo()
        }
    }

    /**
     * Parses labelOne as year/month/day. A label without three numeric parts makes the indexing or
     * toInt below throw.
     */
    private fun showBirthdayPicker() {
        val birthdayStr = binding.labelOne.text.toString()
        val birthdayParts = birthdayStr.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        val selectedDate = Calendar.getInstance()
        
        val currentYear = selectedDate.get(Calendar.YEAR)
        val currentMonth = selectedDate.get(Calendar.MONTH)
        val currentDay = selectedDate.get(Calendar.DAY_OF_MONTH)
        
        // Allowed range: 1 January 1900 through today. Calendar months are zero-based, which is
        // why 0 means January.
        startDate.set(1900, 0, 1)
        endDate.set(currentYear, currentMonth, currentDay)
        // Turns the 1-based label month into a zero-based one, so "1990/05/17" becomes set(1990,
        // 4, 17).
        selectedDate.set(birthdayParts[0].toInt(), birthdayParts[1].toInt() - 1, birthdayParts[2].toInt())

        // Shows only the year, month and day wheels. On confirm, a null date falls back to now,
        // and the month is shifted back to 1-based with zero padding, so 7 May 1990 is written as
        // "1990/05/07".
        val pvTime = DatePickerBuilder(this) { date: Date?, v: View? ->
            val calendar = Calendar.getInstance()
            if (date != null) {
                calendar.time = date
            }
            binding.labelOne.text = TextFormat.format2("%04d/%02d/%02d",
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH] + 1,
                calendar[Calendar.DAY_OF_MONTH]
            )
        }
            .setLineSpacingMultiplier(1.8f)
            .setTitleText(getString(com.talvofen.imewear.R.string.birthday))
            .setContentTextSize(20)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setCancelText(getString(com.talvofen.imewear.R.string.cancel))
            .setSubmitText(getString(com.talvofen.imewear.R.string.ok))
            .setItemMargin(30)
            .setTitleColor(getColor(com.talvofen.imewear.R.color.colorFillMain))
            .isCyclic(false)
            .setOutSideCancelable(false)
            .setSubmitColor(getColor(com.talvofen.imewear.R.color.colorFillMain))
            .setBgColor(getColor(com.talvofen.imewear.R.color.colorBgL1))
            .setTextColorCenter(
                ContextCompat.getColor(this, 2131099708)
            )
            .setTextColorOut(
                ContextCompat.getColor(this, 2131100330)
            )
            .setDate(selectedDate)
            .setRangeDate(startDate, endDate)
            .setDividerType(WheelView.WheelViewType.NULL)
            .isCenterLabel(false)
            .setLabel("", "", "", "", "", "")
            .setDecorView(window.decorView.findViewById<ViewGroup>(android.R.id.content))
            .build()

        pvTime.show()
    }

    /**
     * Builds a single-wheel height picker from the current label and writes the choice back as
     * plain text.
     */
    private fun showHeightPicker() {
        val inflater = layoutInflater
        dialogView = inflater!!.inflate(com.talvofen.imewear.R.layout.pick_height_dialog, null)

        // Truncates the label toward zero, so "68.9" becomes 68 and "175" stays 175.
        val currentHeight = binding.labelTwo.text.toString().toDouble().toInt()
        // Any unit system other than metric uses whole inches from 31 to 95; metric uses whole
        // centimetres from 80 to 240.
        val heightRange = if (userInfo!!.unitSystem != UnitType.TYPE_METRIC.ordinal)
            (31..95).toList() // inches
        else
            (80..240).toList() // cm

        // Items are strings, so the selected item can go straight into labelTwo and later be
        // parsed back by saveUserInfo.
        val heights = mutableListOf<String>()
        for (height in heightRange) {
            heights.add(height.toString())
        }

        dialogView = layoutInflater.inflate(com.talvofen.imewear.R.layout.wheel_view, null)
        // The wheel does not wrap around and starts on the entry whose text equals the truncated
        // current height.
        val heightLoop = dialogView?.findViewById<LoopView>(com.talvofen.imewear.R.id.loop_view)?.apply {
            setDividerColor(0)
            disableLoop()
            setItems(heights)
            setInitPosition(0)
            setCurrentPosition(heights.indexOf(currentHeight.toString()))
        }

        // Inflation and wheel setup have already happened; only the dialog itself is skipped while
        // another picker is open.
        if (currentDialog != null && currentDialog!!.isShowing) {
            return
        }

        val dialog = SelectorDialog.Builder(this)
            .setCustomView(dialogView)
            .create()

        dialog.setTitle(getString(com.talvofen.imewear.R.string.height))

        // Writes the chosen value, for example "170", into labelTwo. saveUserInfo converts it from
        // inches when the user is imperial.
        dialog.setConfirmClickListener {
            binding.labelTwo.text = heights[heightLoop!!.selectedItem]
        }

        dialog.show()
        currentDialog = dialog
    }

    /**
     * Works on the stored weight value, not on the display-converted label.
     */
    private fun showWeightPicker() {
        val userWeight = userInfo!!.weight.toDouble()
        // English locale keeps "." as the separator, so 65.37 gives "65.4" and splits into ["65",
        // "4"].
        val weightStr: String = String.format(Locale.ENGLISH, "%.1f", userWeight)

        val weightArray1 = weightStr.split("[.]".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val inflater = layoutInflater
        weightDialogView = inflater!!.inflate(com.talvofen.imewear.R.layout.pick_weight_dialog, null)
        
        weightDialogView?.findViewById<TextView>(com.talvofen.imewear.R.id.measure)?.apply {
            visibility = View.VISIBLE
            text = resources.getString(com.talvofen.imewear.R.string.date_label)
        }
        
        // The whole-number wheel holds 230 entries from 10 to 239, at index value minus 10, so
        // "65" sits at index 55.
        val integerRange = IntRange(10, 239)
        val integerBound = arrayOfNulls<String>(integerRange.count())
        for (i in integerRange) {
            integerBound[i - 10] = i.toString()
        }

        // The index of each tenths entry equals its digit, so the second part "4" selects position
        // 4 directly.
        val list = arrayListOf("0","0.1","0.2","0.3","0.4","0.5","0.6","0.7","0.8","0.9")

        integerLoop = weightDialogView?.findViewById(com.talvofen.imewear.R.id.integer_loop)
        // Finds the wheel position of the current whole part by matching its text.
        val integerListSize = integerBound.indexOf(weightArray1[0])
        integerLoop?.setItems(integerBound.toList() as List<String>)
        integerLoop?.setDividerColor(0)
        integerLoop?.setInitPosition(0)

        decimalLoop = weightDialogView?.findViewById(com.talvofen.imewear.R.id.decimal_loop)
        decimalLoop?.setItems(list)
        decimalLoop?.setDividerColor(0)
        decimalLoop?.setInitPosition(0)

        integerLoop?.setCurrentPosition(integerListSize)
        decimalLoop?.setCurrentPosition(weightArray1[1].toInt())
        if (currentDialog != null && currentDialog!!.isShowing) {
            return
        }
        
        currentDialog = SelectorDialog.Builder(this)
            .setCustomView(weightDialogView)
            .create()
        currentDialog?.setTitle(getString(com.talvofen.imewear.R.string.weight))
        // Rebuilds the value from the whole number and the tenths index: 65 and 4 format to
        // "65.4", which becomes 65.4. That value is kept in userInfo in the stored unit, and only
        // the label shows it converted.
        currentDialog?.setConfirmClickListener {

            val integerPosition = integerLoop?.selectedItem
            val decimalPosition = decimalLoop?.selectedItem
            val integerAt = integerBound[integerPosition!!]
            val newWeight = TextFormat.format2("%02d.%d", integerAt!!.toInt(),decimalPosition).toDouble()
            userInfo!!.weight = newWeight.toFloat()
            val newDisplayWeight = weightConverter!!.convert(newWeight)
            binding.valueOne.text = FormatUtils.formatOneDecimal(newDisplayWeight)
        }
        currentDialog?.show()
    }

    /**
     * Starts from the stored record, so fields not edited on this screen, such as avatar and unit
     * system, keep their stored values.
     */
    private fun saveUserInfo() {
        var userInfo = PrefsStore.getInstance().getObject("key_app_user_info", UserInfo2::class.java)
                ?: UserInfo2()

        val nicknameStr = binding.labelFour.text.toString()

        // Trims characters at or below a space from both ends. For "  Ann ", begin becomes 2 and
        // end becomes 4, giving "Ann". An all-blank or empty name ends with begin past end, which
        // gives an empty string.
        val len = nicknameStr.length - 1
        var begin = 0
        var end = len
        var beginFlag = false
        var i = 0
        while (i <= len){
            val ch=nicknameStr[if(beginFlag)end else begin].code <= ' '.code
            if(!beginFlag) {
                if (ch) {
                    i++
                    begin = i
                } else {
                    beginFlag=true
                }
            }else if(ch){
                end--
            }else{
                break
            }
        }
        val nickname = nicknameStr.subSequence(begin,end + 1).toString()
        if (TextUtils.isEmpty(nickname)) {
            showToast(getString(com.talvofen.imewear.R.string.empty_nickname_tip))
            return
        }

        // The limit is counted in UTF-8 bytes, so eight three-byte characters just fit. The
        // trimmed copy is used only for these checks; the untrimmed label text is what gets
        // stored.
        if (nickname.toByteArray().size > 24) {
            showToast(getString(com.talvofen.imewear.R.string.nickname_limit))
            return
        }

        // Unregistering before the post below keeps this screen from reloading itself on its own
        // update event.
        EventBus.getDefault().unregister(this)
        userInfo.nickname = binding.labelFour.text.toString()
        // Gender is stored as 1 when the label equals the male string, and 0 otherwise.
        userInfo.gender = if (TextUtils.equals(
                binding.labelFive.text.toString(),
                getString(com.talvofen.imewear.R.string.male)
            )
        ) 1 else 0

        val birthdayStr = binding.labelOne.text.toString()
        val birthdayParts = birthdayStr.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        // The month is stored 1-based, as shown in the label.
        userInfo.birthYear = birthdayParts[0].toInt()
        userInfo.birthMonth = birthdayParts[1].toInt()
        userInfo.birthDay = birthdayParts[2].toInt()

        val heightStr = binding.labelTwo.text.toString()
        // An imperial label holds inches and is converted to centimetres; otherwise the label is
        // parsed as centimetres.
        if (userInfo.getUnitSystem() == UnitType.TYPE_IMPERIAL.ordinal) {
            val displayHeight = heightConverter!!.toCentimeters(heightStr.toDouble())
            userInfo.height = displayHeight.toFloat()
        } else {
            userInfo.height = heightStr.toFloat()
        }
        // Weight comes from the in-memory profile, because valueOne holds the converted display
        // value.
        userInfo.weight = this.userInfo!!.weight

        // Stores the profile, then tells subscribers that the user data changed.
        PrefsStore.getInstance().putObject("key_app_user_info", userInfo)
        EventBus.getDefault().post("event_user_image_update")

        // On first-run setup, records that setup is complete and moves on to MainActivity before
        // this screen finishes.
        if (openedFromLaunch) {
            PrefsStore.getInstance().put("key_user_info_init", true)
            navigateTo(MainActivity::class.java)
        }
        finish()
    }

    /**
     * Checks the entered name, unlike saveUserInfo, without trimming it: empty or over 24 UTF-8
     * bytes shows a toast and leaves labelFour unchanged.
     */
    private fun showNicknameDialog() {
        val dialog = SetNicknameDialog(this)
        dialog.setTitle(getString(com.talvofen.imewear.R.string.nickname))
        dialog.setInitialNickname(binding.labelFour.text.toString())
        dialog.setConfirmClickListener { _, nickname ->

            if (TextUtils.isEmpty(nickname)) {
                showToast(getString(com.talvofen.imewear.R.string.empty_nickname_tip))
                return@setConfirmClickListener
            }

            if (nickname.toByteArray().size > 24) {
                showToast(getString(com.talvofen.imewear.R.string.nickname_limit))
                return@setConfirmClickListener
            }

            binding.labelFour.text = nickname
        }
        dialog.show()
    }

    /**
     * Shows a two-row gender choice. Row clicks swap the radio icons and the flag, and confirm
     * writes the male or female string into labelFive.
     */
    private fun showGenderDialog() {
        val inflater = layoutInflater
        dialogView = inflater!!.inflate(com.talvofen.imewear.R.layout.gender_dialog, null)
        val listMale = dialogView?.findViewById<LinearLayout>(com.talvofen.imewear.R.id.lsitMale)
        val listFemale = dialogView?.findViewById<LinearLayout>(com.talvofen.imewear.R.id.listFemale)

        val radioFemale = dialogView?.findViewById<ImageView>(com.talvofen.imewear.R.id.radiofemale)
        val radioMale = dialogView?.findViewById<ImageView>(com.talvofen.imewear.R.id.radiomale)
        // Confirm reads this flag: it starts from the gender the label shows (set below), and the
        // row clicks change it.
        var isMale = AtomicBoolean(true)

        // Each row click selects its own icon, clears the other, and sets the flag that confirm
        // reads.
        listMale?.setOnClickListener {
            radioMale?.setImageResource(com.talvofen.imewear.R.drawable.list_sel_radio_icon)
            radioFemale?.setImageResource(com.talvofen.imewear.R.drawable.list_nosel_radio_icon)
            isMale.set(true)
        }

        listFemale?.setOnClickListener {
            radioMale?.setImageResource(com.talvofen.imewear.R.drawable.list_nosel_radio_icon)
            radioFemale?.setImageResource(com.talvofen.imewear.R.drawable.list_sel_radio_icon)
            isMale.set(false)
        }

        // The initial icons follow the current label text, which is the same comparison
        // saveUserInfo uses for gender.
        if (TextUtils.equals(
                binding.labelFive.text.toString(),
                getString(com.talvofen.imewear.R.string.male)
            )
        ) {
            radioMale?.setImageResource(com.talvofen.imewear.R.drawable.list_sel_radio_icon)
            radioFemale?.setImageResource(com.talvofen.imewear.R.drawable.list_nosel_radio_icon)
        } else {
            radioFemale?.setImageResource(com.talvofen.imewear.R.drawable.list_sel_radio_icon)
            radioMale?.setImageResource(com.talvofen.imewear.R.drawable.list_nosel_radio_icon)
            isMale.set(false)
        }

        // The view is inflated and wired either way; the dialog is not opened while another picker
        // is showing.
        if (currentDialog != null && currentDialog!!.isShowing) {
            return
        }

        val dialog = SelectorDialog.Builder(this)
            .setCustomView(dialogView)
            .create()
        dialog.setTitle(getString(com.talvofen.imewear.R.string.gender))
        dialog.setConfirmClickListener {
            val selectedGender =
                if (isMale.get()) getString(com.talvofen.imewear.R.string.male) else getString(com.talvofen.imewear.R.string.female)
            binding.labelFive.text = selectedGender
        }
        dialog.show()
        currentDialog = dialog
    }

    /**
     * Runs on the main thread, since it touches views. Only the "event_user_image_update" string
     * triggers a reload of the stored profile and the avatar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: String) {
        if (TextUtils.equals("event_user_image_update", event)) {
            // The weight picked on this screen lives only in userInfo, so it is carried over the reload.
            val pendingWeight = userInfo?.weight
            userInfo = PrefsStore.getInstance().getObject("key_app_user_info", UserInfo2::class.java)
                ?: UserInfo2()
            pendingWeight?.let { userInfo!!.weight = it }
            // Shows the avatar from the freshly loaded record.
            ImageLoader.getInstance().load(this, userInfo!!.getAvatar(), binding.avatarImage, 2131689747)
        }
    }
}
