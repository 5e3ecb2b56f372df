package com.talvofen.imewear.ui

// Job 3's watch part (tabs switch, bound-watch unbind prompt, camera/media keys/find phone/upgrade events,
// location permission result, back). Body of a StartJobsTest method; passes alone and with the start,
// pairing and dial tests, but with it the whole suite's DialJobsTest times out (state left between tests).

    @Test
    fun mainScreenSwitchesTabsAndAnswersTheWatch() {
        val link = WatchLink.connect()
        try {
            DeviceRepository().bind() // as the link does once the watch accepts the bind code
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
            val main = openMain()
            val fm = main.supportFragmentManager
            assertTrue(fm.findFragmentByTag("health_fragment_tag")!!.isVisible)
            main.binding.profileTab.performClick()
            idle()
            assertEquals(app.getString(R.string.mine), main.binding.titleText.text)
            assertTrue(fm.findFragmentByTag("mine_fragment_tag")!!.isVisible)
            assertFalse(fm.findFragmentByTag("health_fragment_tag")!!.isVisible)

            // "more" -> device search: a bound watch is to be unbound first
            main.binding.logoImage.performClick()
            val popup = shadowOf(app).latestPopupWindow
            popup.contentView.findViewById<TextView>(R.id.getCode)!!.performClick()
            idle()
            assertFalse(popup.isShowing)
            val prompt = ShadowDialog.getLatestDialog() as PromptDialog
            assertEquals(app.getString(R.string.string_health_device_bind), prompt.binding.messageView.text.toString())
            prompt.dismiss()

            link.watch.camera(true)
            waitFor { shadowOf(main).peekNextStartedActivity()?.component?.className == PhotographActivity::class.java.name }
            shadowOf(main).nextStartedActivity
            val audio = shadowOf(app.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
            link.watch.music(7)
            waitFor { audio.dispatchedMediaKeyEvents.size == 2 }
            assertEquals(listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP), audio.dispatchedMediaKeyEvents.map { it.action })

            link.watch.findPhone(true)
            waitFor { (ShadowDialog.getLatestDialog() as? PromptDialog)?.binding?.messageView?.text == app.getString(R.string.app_alarm_notification) }

            com.talvofen.kernel.ota.FirmwareUpgradeViewModel.isOta = true
            EventBus.getDefault().post("event_ota_upgrade_not_complete")
            idle()
            assertNull(shadowOf(main).nextStartedActivity)
            com.talvofen.kernel.ota.FirmwareUpgradeViewModel.isOta = false
            EventBus.getDefault().post("event_ota_upgrade_not_complete")
            idle()
            val ota = shadowOf(main).nextStartedActivity
            assertEquals(OtaActivity::class.java.name, ota.component!!.className)
            assertTrue(ota.getBooleanExtra(OtaActivity.forceUpgradeKey, false))

            main.onRequestPermissionsResult(10021, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(0))
            idle()
            assertTrue(link.events.contains("EVENT_ACCESS_LOCATION1"))
            main.onBackPressedDispatcher.onBackPressed()
            assertTrue(shadowOf(main).isTaskMovedToBack)
            assertFalse(main.isFinishing)
            snap(main, "main")
        } finally {
            link.close()
        }
    }
