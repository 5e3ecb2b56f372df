/*
 * Collects a feedback entry made of a type picked from a wheel, required text and optional photos,
 * then sends it through AppViewModel. initView creates the ViewModel and the photo grid, and
 * initData seeds the list and observes the result, so initView has to run first because viewModel
 * is lateinit. photoPaths is shared with FeedbackPhotoAdapter and holds picked file paths plus an
 * add-tile entry. A tap on that tile goes through the storage permission check, then pickImage,
 * then the launcher, then onImagePicked. Submitting copies the photos into app storage, calls
 * fetchRecords, and the listResult observer then closes the screen.
 */
package com.talvofen.imewear.ui.my

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.util.AppUtils
import app.util.DeviceUtils
import app.util.FileUtils as ImageUtils
import app.util.PermissionHelper
import com.talvofen.base.BaseActivity
import com.talvofen.imewear.R
import com.talvofen.imewear.adapter.FeedbackPhotoAdapter
import com.talvofen.imewear.databinding.ActivityFeedbackBinding
import com.talvofen.imewear.dialog.ImageViewDialog
import com.talvofen.imewear.dialog.SelectorDialog
import com.talvofen.kernel.mutual.viewmodel.AppViewModel
import com.talvofen.kernel.mutual.viewmodelfactory.AppViewModelByFactory
import com.talvofen.view.looview.LoopView
import callback.DialogCallback
import com.talvofen.request.utils.NetworkUtil as NetworkUtils
import app.dialog.LoadingDialogManager
import app.dialog.PromptDialogManager
import app.dialog.SelectorDialogHelper
import java.io.File

class FeedbackActivity : BaseActivity<ActivityFeedbackBinding>() {


    private var photoAdapter: FeedbackPhotoAdapter? = null
    /**
     * The same list object is given to the adapter, so every change here must be followed by a
     * notify call. The add tile is stored as the resource name of ic_add_image, and that string is
     * compared to find it.
     */
    private val photoPaths = mutableListOf<String>()
    private var typeDialog: SelectorDialog? = null

    private var typeDialogView: View? = null
    /**
     * This is an index into typeOptions and is sent as the type argument of fetchRecords. Its
     * default of 2 means feedback_types needs at least three entries, or initData throws.
     */
    private var selectedTypeIndex = 2
    private var typeOptions: List<String>? = null

    private lateinit var viewModel: AppViewModel

    private val imagePickLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onImagePicked(result)
        }

    private fun onImagePicked(result: ActivityResult) {
        if (result.resultCode != RESULT_OK) return

        result.data?.let {
            // A pick that yields no file path is ignored, and the grid is left unchanged.
            var imageUri = ImageUtils.getPathFromUri(this@FeedbackActivity, it.data)
            imageUri?.let {
                // At most five entries: the last slot (the add placeholder) is replaced when full
                if (photoPaths.size == 5) {
                    // With four photos plus the add tile, the new path overwrites the tile. The
                    // grid then shows five photos and no add tile until one is removed.
                    photoPaths[photoPaths.size - 1] = it
                } else {
                    // Inserting at size - 1 keeps the add tile last. For example, [a, tile]
                    // becomes [a, new, tile].
                    photoPaths.add(photoPaths.size - 1, it)
                }
                binding.imageRecyclerView.adapter!!.notifyDataSetChanged()
            }
        }
    }

    private fun onTypeViewClick(view: View) {
        if (AppUtils.isDoubleClick(view)) {
            return
        }

        showTypeSelector()
    }

    private fun toggleAnonymous(view: View) {
        binding.agreeCheckBox.isChecked = !binding.agreeCheckBox.isChecked
    }

    private fun submitFeedback(view: View) {
        if (AppUtils.isDoubleClick(view)) {
            return
        }

        // The network check runs before any validation or file copying, so nothing is written
        // while offline.
        if (!NetworkUtils.getInstance().isNetworkAvailable(this@FeedbackActivity)) {
            showToast(getString(R.string.share_no_net))
            return
        }

        // Trimming every char at or below a space strips spaces and control characters, so text
        // made only of whitespace counts as empty.
        var content = binding.feedbackEditText.text.toString().trim { it <= ' ' }

        if (TextUtils.isEmpty(content)) {
            showToast(getString(R.string.feedback_content_toast))
            return
        }
        // The loading dialog stays up until the listResult observer or onDestroy dismisses it.
        LoadingDialogManager.getInstance().showLoadingWithMessage(this@FeedbackActivity, getString(R.string.loading_data));


        // mkdir creates only this last level, which is enough because filesDir already exists.
        val dirFile = File(filesDir.absolutePath + "/image/")
        if (!dirFile.isDirectory){
            dirFile.mkdir()
        }
        val imagePaths = mutableListOf<String>()
        for (photoPath in photoPaths) {
            // The add tile is skipped, so only real photos are copied and uploaded.
            if (photoPath != resources.getResourceName(R.mipmap.ic_add_image)){
                val oldImageFile = File(photoPath)
                // Copies keep the source file name; a name an earlier pick already took gets a
                // position prefix, so two picks with the same name get separate target paths.
                var newFileName = dirFile.toString() + "/" + oldImageFile.name
                if (imagePaths.contains(newFileName)) {
                    // For example, if two picks are both named a.jpg, the first goes to
                    // image/a.jpg and the second to image/1_a.jpg, because imagePaths.size is 1 at
                    // that point.
                    newFileName = dirFile.toString() + "/" + imagePaths.size + "_" + oldImageFile.name
                }
                ImageUtils.copyImage(this, photoPath, newFileName)
                imagePaths.add(newFileName)
            }
        }
        // The copies in app storage are sent, not the picked originals, together with the type
        // index, the text, the OS version and the device model.
        viewModel.fetchRecords(selectedTypeIndex, content, DeviceUtils.getOsVersion(), DeviceUtils.getDeviceModel(), "", imagePaths)
    }

    override fun createBinding(): ActivityFeedbackBinding {
        return ActivityFeedbackBinding.inflate(layoutInflater)
    }

    override fun initData() {
        val addImagePath = resources.getResourceName(R.mipmap.ic_add_image)
        photoPaths.add(addImagePath)
        typeOptions = resources.getStringArray(R.array.feedback_types).toList()
        binding.countText.text = typeOptions!![selectedTypeIndex]
        // The emitted value is ignored. Any emission counts as success: it dismisses the loading
        // dialog, shows a toast and closes the activity.
        viewModel.listResult.observe(this) { ok ->
            LoadingDialogManager.getInstance().dismissLoading()
            showToast(getString(R.string.success))
            finish()
        }
    }

    override fun initView() {
        viewModel = ViewModelProvider(this@FeedbackActivity, AppViewModelByFactory()).get(
            AppViewModel::class.java
        )
        photoAdapter = FeedbackPhotoAdapter(this@FeedbackActivity, photoPaths)
        photoAdapter!!.setOnPhotoClickListener(object : FeedbackPhotoAdapter.OnPhotoClickListener {
            override fun onRemoveClick(view: View, position: Int) {
                // Removing a photo from a full list of five leaves no add tile, so
                // ensureAddPlaceholder appends one again.
                photoPaths.removeAt(position)
                photoAdapter!!.notifyDataSetChanged()
                ensureAddPlaceholder()
            }

            override fun onPhotoClick(view: View, position: Int) {
                if (photoPaths[position] == resources.getResourceName(R.mipmap.ic_add_image)) {
                    // Handle adding a new photo
                    val permissionHelper = PermissionHelper.getInstance()
                    // Without access, a confirm dialog explains the request first. When
                    // requestStoragePermissions returns true, the picker opens at once. Otherwise
                    // the picker is opened only from onRequestPermissionsResult, for request code
                    // 1004 when all permissions are granted.
                    if (!permissionHelper.hasStorageAccess(this@FeedbackActivity)) {
                        SelectorDialogHelper.getInstance().showConfirmDialog(
                            this@FeedbackActivity, getString(R.string.storage_perm_title),
                            String.format(
                                getString(R.string.storage_perm_desc),
                                getString(R.string.app_name)
                            ),
                            getString(R.string.f_ok)
                        ) { dialog ->
                            if (permissionHelper.requestStoragePermissions(this@FeedbackActivity)) {
                                if (view != null) pickImage(view)
                            }
                        }
                    } else if (permissionHelper.requestStoragePermissions(this@FeedbackActivity)) {
                        if (view != null) pickImage(view)
                    }
                } else {
                    // Show the photo in a larger view or dialog
                    val imageDialog = ImageViewDialog(this@FeedbackActivity)
                    // A tap on a real photo opens it in a dialog instead of the picker.
                    imageDialog.imageUrl = photoPaths[position]
                    imageDialog.show()
                }
            }
        })
        // The grid has four columns, so a fifth entry wraps to a second row.
        binding.imageRecyclerView.layoutManager = GridLayoutManager(this, 4)
        binding.imageRecyclerView.adapter = photoAdapter
        binding.contentLayout.setOnClickListener { view -> onTypeViewClick(view) }
        binding.optionsLayout.setOnClickListener { view -> toggleAnonymous(view) }
        binding.submitButton.setOnClickListener { view -> submitFeedback(view) }
    }

    private fun ensureAddPlaceholder() {
        // The list is scanned for the add tile's resource name, and nothing is added if it is
        // already present.
        for (photoPath in photoPaths) {
            if (photoPath == resources.getResourceName(R.mipmap.ic_add_image)) {
                return
            }
        }
        val addImagePath = resources.getResourceName(R.mipmap.ic_add_image)
        photoPaths.add(addImagePath)
        binding.imageRecyclerView.adapter!!.notifyDataSetChanged()
    }

    private fun pickImage(view: View) {
        if (AppUtils.isDoubleClick(view)) {
            return
        }

        // ACTION_PICK on external images, with an image MIME type, lets the user choose from the
        // gallery. The result arrives in onImagePicked.
        val pickIntent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        pickIntent.type = "image/*"
        imagePickLauncher.launch(pickIntent)
    }

    fun showTypeSelector() {
        val inflater = layoutInflater
        // The picker view is inflated again on every call, before the showing check. If a dialog
        // is already open, the new view is dropped and the open dialog stays.
        typeDialogView = inflater.inflate(R.layout.view_options_picker, null)
        val typePicker = typeDialogView?.findViewById<LoopView>(R.id.picker)
        typePicker?.setDividerColor(Color.TRANSPARENT)
        typePicker?.disableLoop()
        typePicker?.setItems(typeOptions)
        typePicker?.setInitPosition(0)
        // The wheel starts at index 0 and then moves to the current selection, so reopening shows
        // the last confirmed type.
        typePicker?.setCurrentPosition(selectedTypeIndex)
        if (typeDialog != null && typeDialog!!.isShowing) {
            return
        }
        val dialog = SelectorDialog.Builder(this)
            .setCustomView(typeDialogView).create()
        dialog.setTitle(getString(R.string.feedback_hint))
        // Only confirming changes the type. Dismissing the dialog keeps the previous index and
        // label.
        dialog.setConfirmClickListener { _ ->
            selectedTypeIndex = typePicker!!.selectedItem
            binding.countText.text = typeOptions!![typePicker.selectedItem]
        }
        typeDialog = dialog
        dialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The loading dialog is dismissed here so it does not outlast the activity when the screen
        // closes before a result arrives.
        LoadingDialogManager.getInstance().dismissLoading()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1004 -> {
                if (PermissionHelper.getInstance().allGranted(grantResults)) {
                    // screenshotImage is passed only to satisfy pickImage's double-click guard.
                    pickImage(binding.screenshotImage)
                } else {
                    showPermissionDialog(
                        getString(if (Build.VERSION.SDK_INT >= 33) R.string.storage_permission_auth_image_title_android_13 else R.string.storage_permission_auth_image_title),
                        getString(if (Build.VERSION.SDK_INT >= 33) R.string.storage_permission_auth_image_message_android_13 else R.string.storage_permission_auth_image_message),
                        getString(R.string.cancle),
                        getString(R.string.permission_go_setting)
                    )
                }
            }
        }
    }

    private fun showPermissionDialog(
        title: String,
        content: String,
        cancel: String,
        confirm: String
    ) {
        PromptDialogManager.getInstance()!!
            .showCancelableConfirm(this, title, content, confirm, cancel, object : DialogCallback {
                override fun onConfirm() {
                    // Confirming opens this app's details page in system settings, where the user
                    // can grant storage access by hand.
                    val intent =
                        Intent()
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    val uri =
                        Uri.fromParts("package", packageName, null)
                    intent.data = uri
                    startActivity(intent)
                }

                override fun cancel() {
                    // Declining closes the whole feedback screen, not only the dialog.
                    finish()
                }
            })
    }
}
