/*
 * Validates scanned content by requiring a fixed scheme or URL prefix for each listed wallet type.
 * Every other wallet type accepts any content.
 */
package app.dialog

import model.WalletType

object QrCodeChecker {
    fun isValidQrCode(walletType: WalletType, content: String): Boolean {
        return when (walletType) {
            WalletType.WECHAT -> content.startsWith("wxp://")
            WalletType.QQ -> content.startsWith("https://i.qianbao.qq.com/wallet/sqrcode.htm?")
            WalletType.ALI_PAY -> content.startsWith("https://qr.alipay.com/")
            WalletType.MEI_TUAN -> content.startsWith("https://qrcode.meituan.com/")
            else -> true
        }
    }
}
