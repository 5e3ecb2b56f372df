/*
 * Lists the wallet types that are switched on in the stored WalletBean settings and shows them in
 * a vertical RecyclerView. Tapping an entry opens WalletSettingsActivity for that type through an
 * activity-result launcher. When that screen returns RESULT_OK, this activity shows a toast and
 * rebuilds the list. loadWallets clears and refills one shared list, and the adapter reads from
 * that same list.
 */
package com.talvofen.imewear.ui.device

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvofen.base.BaseActivity
import com.talvofen.imewear.R
import com.talvofen.imewear.adapter.WalletListAdapter
import com.talvofen.imewear.databinding.ActivityWalletCardBinding
import com.talvofen.imewear.ui.device.dial.utils.LinearLayoutManagerScrollTop
import com.talvofen.kernel.SettingsHelper
import com.talvofen.protocol.model.WalletBean
import model.WalletType
import app.util.AppUtils

class WalletCardActivity : BaseActivity<ActivityWalletCardBinding>() {
    var adapter: WalletListAdapter? = null
    /**
     * The adapter is built over this same list instance, which loadWallets clears and refills in
     * place rather than replacing.
     */
    val wallets: MutableList<WalletType> = ArrayList<WalletType>()
    /**
     * Assigned at the end of initView; the click handler only reads it when a tap happens, after
     * initView has returned.
     */
    lateinit var walletLauncher: ActivityResultLauncher<Intent>

    override fun createBinding(): ActivityWalletCardBinding {
        return ActivityWalletCardBinding.inflate(layoutInflater)
    }

    override fun initData() {
    }


    override fun initView() {
        // Fill the list before building the adapter so the first render already holds the enabled
        // types.
        loadWallets()
        val walletAdapter = WalletListAdapter(this, wallets)
        walletAdapter.setOnClickListener { view, item, _ ->
            if (!AppUtils.isDoubleClick(view)) {
                val intent = Intent(this@WalletCardActivity, WalletSettingsActivity::class.java)
                // The WalletType value itself goes into the extra; WalletSettingsActivity reads it
                // back with getSerializable under the same key.
                intent.putExtra("walletTypeName", item)
                walletLauncher.launch(intent)
            }
        }
        adapter = walletAdapter
        binding.cardList.setLayoutManager(LinearLayoutManagerScrollTop(this).apply { this@apply.orientation = LinearLayoutManager.VERTICAL })
        binding.cardList.setAdapter(adapter)
        walletLauncher = registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback { result ->
                if (result.getResultCode() == RESULT_OK) {
                    showToast(getString(R.string.saved_successfully))
                    loadWallets()
                    // Passes the same list that loadWallets has just refilled.
                    adapter?.setItems(wallets)
                }
            })
    }

    fun loadWallets() {
        wallets.clear()
        // With no stored settings, a default WalletBean is used, and its flags alone decide which
        // types appear.
        val pe: WalletBean = SettingsHelper.getWallet() ?: WalletBean()

        // The order of these pairs is the display order; for example, if only isAlipay and isLine
        // are true, the list becomes [ALI_PAY, LINE].
        val presence: List<Pair<Boolean, WalletType>> = listOf(
            pe.isWechat() to WalletType.WECHAT,
            pe.isQq() to WalletType.QQ,
            pe.isAlipay() to WalletType.ALI_PAY,
            pe.isMeituan() to WalletType.MEI_TUAN,
            pe.isX() to WalletType.TWITTER,
            pe.isFacebook() to WalletType.FACEBOOK,
            pe.isWhatsApp() to WalletType.WHATS_APP,
            pe.isLine() to WalletType.LINE,
            pe.isTim() to WalletType.TIM,
            pe.isSnapchat() to WalletType.SNAPCHAT,
            pe.isViber() to WalletType.VIBER,
            pe.isPayPal() to WalletType.PAY_PAL,
            pe.isInstagram() to WalletType.INSTAGRAM,
            pe.isLinkedIn() to WalletType.LINKED_IN,
            pe.isOther() to WalletType.OTHER
        )
        // Only enabled types are added, so the list is empty when every flag is false.
        for ((enabled, walletType) in presence) {
            if (enabled) {
                wallets.add(walletType)
            }
        }
    }
}
