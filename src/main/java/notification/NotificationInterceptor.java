/*
 * Listens for posted status bar notifications and keeps those whose category is message, reminder,
 * alarm, event, email or call, or whose package looks like a mail app or matches a listed
 * messaging app. For each one it keeps, it reads the title, text and app label.
 * forwardNotification then requires the BLE layer to report the device state as true. It maps the
 * package to a numeric type and requires that type's flag on both NotificationSwitchBean values
 * from SettingsHelper before handing the message to the push service. The shared instance
 * registers itself with AppServiceHub when constructed, so notifications arrive only after
 * getInstance or the constructor has run.
 */
package notification;

import android.app.Notification;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.SpannableString;
import android.text.TextUtils;

import app.util.LogUtils;

import app.notification.StatusBarListener;

import com.talvofen.bluetooth.BleFacade;
import com.talvofen.kernel.SettingsHelper;
import com.talvofen.kernel.KernelApplication;
import com.talvofen.kernel.ServiceLocator;
import com.talvofen.protocol.model.NotificationSwitchBean;

import service.AppServiceHub;

public class NotificationInterceptor implements StatusBarListener {
    public static final String TAG = "j7.a";

    /**
     * volatile so that double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    public volatile static NotificationInterceptor instance;
    /**
     * Matched by substring in isListedPackage, so an entry also matches any package name that
     * contains it. Most entries have their own case in forwardNotification; an entry without one,
     * such as com.tencent.wework, is sent with the default type 20.
     */
    public String[] mNormalAppList = {"com.android.mms","com.android.mms.service","com.android.messaging","com.oneplus.mms",
            //短信
            "com.samsung.android.messaging","com.google.android.apps.messaging",
            //短信
            "com.tencent.mm",
            //微信
            "com.tencent.mobileqq","com.tencent.qqlite",
            //QQ
            "com.tencent.wework",
            //企业微信
            "com.tencent.tim",
            //TIM
            "com.alibaba.android.rimet",
            //钉钉
            "com.sina.weibo",
            //微博
            "com.eg.android.AlipayGphone",
            //支付宝
            "com.whatsapp", "com.whatsapp.w4b",
            //WhatsApp
            "com.x.proj",
            //X
            "com.facebook.katana","com.facebook.orca",
            //Facebook
            "jp.naver.line.android",
            //Line
            "com.snapchat.android",
            //Snapchat
            "com.viber.voip",
            //Viber
            "com.paypal.android.p2pmobile",
            //PayPal
            "com.instagram.android",
            //Instagram
            "com.linkedin.android",
            //LinkedIn
            "com.skype.raider","com.skype.rover",
            //Skype
            "com.kakao.talk",
            //Kakao talk
            "com.zing.zalo"
            //Zalo
    };

    /**
     * Mail packages checked by isMailPackage. None has its own case in forwardNotification, so
     * when they are forwarded they are sent with the default type 20.
     */
    public String[] mMailList = {"com.google.android.gm",
            //Gmail
            "com.microsoft.office.outlook",
            //Outlook
            "com.tencent.androidqqmail",
            //QQ mail
            "com.netease.mail",
            //网易邮箱
            "com.yahoo.mobile.client.android.mail",
            //雅虎邮箱
            "com.sina.mail",
            //新浪邮箱
            "com.tencent.foxmail",
            //Foxmail
            "com.fastmail.fm",
            //Fastmail
            "ch.protonmail.android"
            //ProtonMail
    };

    public NotificationInterceptor() {
        // Registration happens here, so the interceptor receives notifications from the moment it
        // is first constructed.
        AppServiceHub.getInstance().addListener(this);
    }

    public static NotificationInterceptor getInstance() {
        // The unsynchronized check skips the lock once an instance exists. The second check inside
        // the lock stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (NotificationInterceptor.class) {
                if (instance == null) {
                    instance = new NotificationInterceptor();
                }
            }
        }
        return instance;
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (sbn == null) {
            return;
        }
        String packageName;
        String msgTitle;
        String msgContent;

        android.app.Notification notification = sbn.getNotification();
        Bundle extra = notification.extras;
        // Without extras there is no title or text to read, so the notification is dropped.
        if (extra == null) {
            return;
        }
        String notificationCategory = notification.category;
        packageName = sbn.getPackageName();

        // TextUtils.equals accepts a null category, and such notifications can still pass through
        // the package checks. The self-package exclusion in isListedPackage applies only when no
        // category matches. CATEGORY_CALL notifications pass this gate, but forwardNotification
        // drops the dialer and in-call packages.
        if (TextUtils.equals(Notification.CATEGORY_MESSAGE, notificationCategory) ||
                TextUtils.equals(Notification.CATEGORY_REMINDER, notificationCategory) ||
                TextUtils.equals(Notification.CATEGORY_ALARM, notificationCategory) ||
                TextUtils.equals(Notification.CATEGORY_EVENT, notificationCategory) ||
                TextUtils.equals(Notification.CATEGORY_EMAIL, notificationCategory) ||
                TextUtils.equals(Notification.CATEGORY_CALL, notificationCategory) ||
                isMailPackage(packageName, mMailList) || isListedPackage(packageName, mNormalAppList)) {
            CharSequence title = extra.getCharSequence(Notification.EXTRA_TITLE);
            // A missing title or text ends handling with only a debug log, and nothing is
            // forwarded.
            if (title == null) {
                LogUtils.logDebug(TAG, "onNotificationPosted: msgTitle = null");
                return;
            }
            // Both branches yield the same plain characters; the spannable branch takes the full
            // range before converting it to a String.
            if (title instanceof SpannableString) {
                msgTitle = ((SpannableString) title).subSequence(0, ((SpannableString) title).length()).toString();
            } else {
                msgTitle = title.toString();
            }

            CharSequence text= extra.getCharSequence(Notification.EXTRA_TEXT);
            if (text == null) {
                LogUtils.logDebug(TAG, "onNotificationPosted: msgText = null");
                return;
            }
            if (text instanceof SpannableString) {
                msgContent = ((SpannableString) text).subSequence(0, ((SpannableString) text).length()).toString();
            } else {
                msgContent = text.toString();
            }

            // If the label lookup throws for any reason, such as the package not being found,
            // appName stays empty and the notification is still forwarded.
            PackageManager pm = KernelApplication.Companion.getAppContext().getPackageManager();
            String appName = "";
            try {
                PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
                ApplicationInfo appInfo = info.applicationInfo;
                appName = appInfo.loadLabel(pm).toString();
            } catch (Exception e) { }

            // The info log carries the package and title but not the message body.
            String logText = packageName + "/"
                    + "from:" + msgTitle;
            LogUtils.logInfo(TAG, "消息拦截接收：" + logText);

            // The notification's post time, not the current time, is passed on as dueTime.
            forwardNotification(sbn.getPostTime(), packageName, sbn.getId(), appName, msgTitle, msgContent);
            return;
        } else {
            LogUtils.logDebug("拦截到消息通知，category=" + notificationCategory + " PackageName=" + packageName + " 无效通知");
        }
    }

    public final boolean isMailPackage(String packageName, String[] pkgList){
        // Any package whose name contains "mail" counts as mail even if it is absent from pkgList.
        // This check runs before isListedPackage, so its self-package exclusion does not apply
        // here.
        if (packageName.contains("mail")) {
            return true;
        }

        return isListedPackage(packageName, pkgList);
    }

    public final void forwardNotification(long dueTime, String packageName, int id, String appName, String title, String content) {
        // Nothing is sent while the BLE API reports the device state as false, and this method
        // keeps no queue for later.
        if (!BleFacade.getSharedInstance().getBleApi().getDeviceState()) {
            return;
        }

        int notificationType = 0;
        // Both beans must be present; each case below needs its app's flag to be true on both
        // before it sets a type.
        final NotificationSwitchBean switchBean = SettingsHelper.getNotificationSupport();
        final NotificationSwitchBean supportAppBean = SettingsHelper.getNotificationSupportApp();
        if (switchBean == null || supportAppBean == null) {
            LogUtils.logDebug(TAG, "onNotificationPosted: supportAppBean = null");
            return;
        }
        // Matching here is exact, unlike the substring test in isListedPackage. A package that
        // passed by containing a listed name, but is not itself a case label, takes the default
        // branch.
        switch (packageName) {
            case "com.android.mms":
            case "com.android.mms.service":
            case "com.android.messaging":
            // This package has a case here but is in neither list, so it reaches this method only
            // through a matching notification category.
            case "com.hihonor.mms":
            case "com.oneplus.mms":
            case "com.samsung.android.messaging":
            case "com.google.android.apps.messaging":
                if (!switchBean.isSms() || !supportAppBean.isSms()) {
                    return;
                }
                notificationType = 1;
                break;
            case "com.tencent.mm":
                if (!switchBean.isWechat() || !supportAppBean.isWechat()) {
                    return;
                }
                notificationType = 2;
                break;
            case "com.tencent.mobileqq":
            case "com.tencent.qqlite":
                if (!switchBean.isQq() || !supportAppBean.isQq()) {
                    return;
                }
                notificationType = 3;
                break;
            case "com.alibaba.android.rimet":
                if (!switchBean.isDingding() || !supportAppBean.isDingding()) {
                    return;
                }
                notificationType = 4;
                break;
            case "com.sina.weibo":
                if (!switchBean.isWeibo() || !supportAppBean.isWeibo()) {
                    return;
                }
                notificationType = 5;
                break;
            case "com.eg.android.AlipayGphone":
                if (!switchBean.isAlipay() || !supportAppBean.isAlipay()) {
                    return;
                }
                notificationType = 6;
                break;
            case "com.whatsapp":
            case "com.whatsapp.w4b":
                if (!switchBean.isWhatsApp() || !supportAppBean.isWhatsApp()) {
                    return;
                }
                notificationType = 7;
                break;
            case "com.x.proj":
                if (!switchBean.isX() || !supportAppBean.isX()) {
                    return;
                }
                notificationType = 8;
                break;
            case "com.facebook.katana":
            case "com.facebook.orca":
                if (!switchBean.isFacebook() || !supportAppBean.isFacebook()) {
                    return;
                }
                notificationType = 9;
                break;
            case "jp.naver.line.android":
                if (!switchBean.isLine() || !supportAppBean.isLine()) {
                    return;
                }
                notificationType = 10;
                break;
            case "com.tencent.tim":
                if (!switchBean.isTim() || !supportAppBean.isTim()) {
                    return;
                }
                notificationType = 11;
                break;
            case "com.snapchat.android":
                if (!switchBean.isSnapchat() || !supportAppBean.isSnapchat()) {
                    return;
                }
                notificationType = 12;
                break;
            case "com.viber.voip":
                if (!switchBean.isViber() || !supportAppBean.isViber()) {
                    return;
                }
                notificationType = 13;
                break;
            case "com.paypal.android.p2pmobile":
                if (!switchBean.isPayPal() || !supportAppBean.isPayPal()) {
                    return;
                }
                notificationType = 14;
                break;
            case "com.instagram.android":
                if (!switchBean.isInstagram() || !supportAppBean.isInstagram()) {
                    return;
                }
                notificationType = 15;
                break;
            case "com.linkedin.android":
                if (!switchBean.isLinkedIn() || !supportAppBean.isLinkedIn()) {
                    return;
                }
                notificationType = 16;
                break;

            case "com.skype.raider":
            case "com.skype.rover":
                if (!switchBean.isSkype() || !supportAppBean.isSkype()) {
                    return;
                }
                notificationType = 17;
                break;
            case "com.kakao.talk":
                if (!switchBean.isKakaoTalk() || !supportAppBean.isKakaoTalk()) {
                    return;
                }
                notificationType = 18;
                break;
            case "com.zing.zalo":
                if (!switchBean.isZalo() || !supportAppBean.isZalo()) {
                    return;
                }
                notificationType = 19;
                break;
            // Dialer and in-call packages are never forwarded, whatever the settings flags say.
            case "com.samsung.android.dialer":
            case "com.android.dialer":
            case "com.google.android.dialer":
            case "com.android.server.telecom":
            case "com.android.incallui":
            case "com.samsung.android.incallui":
                return;
            // Every other package, including all mail packages, is sent as type 20 when both
            // isOther flags are true.
            default:
                if (!switchBean.isOther() || !supportAppBean.isOther()) {
                    return;
                }
                notificationType = 20;
                break;
        }

        // getMessageMaxLen is read on each call, so a changed limit applies to the next
        // notification.
        ServiceLocator.sendWhenConnectedAndNotUpgrading(
                ServiceLocator.getAppPushFunService().pushMessageNotification(notificationType, dueTime, appName, title, content, SettingsHelper.getMessageMaxLen())
        );
    }

    public boolean isListedPackage(String packageName, String[] pkgList) {
        // Null or empty names never match. Otherwise the app's own package is excluded before the
        // list is scanned.
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        Context appContext = KernelApplication.Companion.getAppContext();
        boolean isSelfNotification = packageName.equals(appContext.getPackageName());
        if (isSelfNotification) {
            return false;
        }
        for (String pkg : pkgList) {
            // The first entry contained in the name returns true. For example, com.android.mms
            // also matches com.android.mms.service.
            if (packageName.contains(pkg)) {
                return true;
            }
        }
        return false;
    }
}
