/*
 * Calls the HTTP jobs through DeviceViewModel and AppViewModel the way the screens do, then checks
 * both what reaches each result LiveData and what the server kept under rule.folder. The jobs
 * covered are: dial listing, paging, details and download; device picture lookup with offline
 * reuse; activation upload; the DIY background; the firmware check with its zip; the app version
 * check; feedback with photos; and realtime and forecast weather. Every call is asynchronous, and
 * await reads the answer. Where one LiveData is used twice, the test first sets it to null so the
 * second await sees the new post.
 */
package com.talvofen.kernel.mutual;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvofen.kernel.mutual.repository.RepositoryManager;
import com.talvofen.kernel.mutual.repository.WeatherRepository;
import com.talvofen.kernel.mutual.viewmodel.AppViewModel;
import com.talvofen.kernel.mutual.viewmodel.DeviceViewModel;
import com.talvofen.kernel.mutual.viewmodelfactory.AppViewModelByFactory;
import com.talvofen.kernel.mutual.viewmodelfactory.DeviceDialViewModelByFactory;
import com.talvofen.kernel.net.bean.AppVersionBean;
import com.talvofen.kernel.net.bean.DeviceInfoBean;
import com.talvofen.kernel.net.bean.DialDetailsBean;
import com.talvofen.kernel.net.bean.DialSingleStyleBean;
import com.talvofen.kernel.net.bean.DialStyleBean;
import com.talvofen.kernel.net.bean.FirmwareVersionBean;
import com.talvofen.kernel.net.bean.ScanDeviceBean;
import com.talvofen.protocol.model.DialFuncBean;
import com.talvofen.protocol.model.WeatherBean;
import com.talvofen.protocol.model.WeatherForecastBean;
import com.talvofen.request.BaseResponse;
import com.talvofen.request.ServerRule;
import com.talvofen.request.download.IDownloadListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.zip.ZipFile;

import app.util.PrefsStore;

import static com.talvofen.request.ServerRule.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The six HTTP jobs, through the view models as the screens call them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpJobsTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * The capabilities of the watch sent with every dial query; it has no blood-pressure flag,
     * which is why dials that need one are filtered out. HttpErrorsTest uses it too.
     */
    static final DialFuncBean ROUND_WATCH = new Gson().fromJson("{hr:true,bloodOxygen:true,weatherIcon:true,weather:true,step:true}", DialFuncBean.class);

    DeviceViewModel device() {
        return (DeviceViewModel) new DeviceDialViewModelByFactory().create(DeviceViewModel.class);
    }

    @Test
    public void dialStore() throws Exception {
        DeviceViewModel vm = device();
        // The same six leading arguments and ROUND_WATCH go to every dial query in this test, so
        // all answers describe one watch.
        vm.updateDial(1, 1, false, 127, 14, 500, ROUND_WATCH);
        List<DialStyleBean> styles = ((BaseResponse<List<DialStyleBean>>) await(vm.dialResult)).data;
        assertEquals(Arrays.asList("Sport", "Classic"), styles.stream().map(DialStyleBean::getName).collect(Collectors.toList()));
        // Styles keep the server's order, and R102 is the second dial of the first style; R102 is
        // the dial downloaded below.
        assertEquals("R102", styles.get(0).getDials().get(1).getCode());

        // The second request repeats this one but replaces the 0 with the id of the third item of
        // this page, so it continues from the last dial already shown.
        vm.syncStyleDial(1, 1, false, 127, 14, 500, ROUND_WATCH, 1, 0, 3);
        List<DialSingleStyleBean> page = ((BaseResponse<List<DialSingleStyleBean>>) await(vm.styleDialResult)).data;
        // Cleared so the next await returns the second page, not this one.
        vm.styleDialResult.setValue(null);
        vm.syncStyleDial(1, 1, false, 127, 14, 500, ROUND_WATCH, 1, page.get(2).getId(), 3);
        page = ((BaseResponse<List<DialSingleStyleBean>>) await(vm.styleDialResult)).data;
        // R106 needs blood pressure, R107 is bigger than the free space
        assertEquals(Arrays.asList("R104", "R105"), page.stream().map(DialSingleStyleBean::getCode).collect(Collectors.toList()));

        vm.syncDialFunc("R102", 1, 1, false, 127, 14, 500, ROUND_WATCH);
        DialDetailsBean details = ((BaseResponse<DialDetailsBean>) await(vm.dialSyncResult)).data;
        // The file size comes back already formatted for display.
        assertEquals("20.1KB", details.getFileSizeName());
        // The recommendations leave out R102, the dial whose details were asked for.
        assertEquals(Arrays.asList("R101", "R103", "R104"), details.getRecommend().stream().map(r -> r.getCode()).collect(Collectors.toList()));

        File dir = rule.newFolder("dial");
        // A CopyOnWriteArrayList, because onDownloading may run on the download thread while the
        // test thread reads the list.
        List<Integer> progress = new java.util.concurrent.CopyOnWriteArrayList<>();
        androidx.lifecycle.MutableLiveData<File> done = new androidx.lifecycle.MutableLiveData<>();
        // Downloading through the repository directly exposes the progress callbacks, which
        // bindDevice does not report.
        vm.repository.download(details.getFileUrl(), dir.getPath(), "R102-shown.bin", new IDownloadListener() {
            public void onDownloadSuccess(File file) {
                // postValue rather than setValue, because setValue throws when called off the main
                // thread.
                done.postValue(file);
            }

            public void onDownloading(int p) {
                progress.add(p);
            }

            public void onDownloadFailed() {
            }
        });
        await(done);
        // The last report is 100 and there are more than two reports, so progress arrived in steps
        // and finished at 100.
        assertEquals(100, (int) progress.get(progress.size() - 1));
        assertTrue(progress.size() > 2);
        // bindDevice fetches the same URL and posts the saved path, whose bytes must equal the
        // server's copy of R102.bin.
        vm.bindDevice(details.getFileUrl(), dir.getPath(), "R102.bin");
        String path = ((BaseResponse<String>) await(vm.stepSyncResult)).data;
        assertArrayEquals(Files.readAllBytes(rule.folder("files/dials/R102.bin").toPath()), Files.readAllBytes(new File(path).toPath()));
    }

    @Test
    public void devicePictureActivationAndDiyBackground() throws Exception {
        DeviceViewModel vm = device();
        ScanDeviceBean scanned = new ScanDeviceBean();
        scanned.setDeviceName("Watch R1");
        scanned.setDeviceAddress("C0:11:22:33:44:55");
        // Reporting a scanned device with pid 2301 makes the server return its picture URL, which
        // comes back in the bean's image path.
        vm.reportScanResult(2301, scanned);
        String url = ((ScanDeviceBean) ((BaseResponse) await(vm.scanResult)).data).getImagePath();
        assertTrue(url.endsWith("/files/devices/2301.png"));
        // The same URL is also stored on the device row found by name and pid, and that row is
        // what setMode falls back to below.
        assertEquals(url, RepositoryManager.getInstance().getDeviceRepo().findByDeviceNameAndPid("Watch R1", 2301).get(0).getImageUrl());
        // With the server down, setMode can only answer with the URL stored from the scan.
        rule.server.stop();
        vm.setMode(2301, 1, "Watch R1");
        assertEquals(url, ((BaseResponse<DeviceInfoBean>) await(vm.statusResult)).data.getImageUrl());
        // The server is restarted, and the client is pointed at whatever address start returns.
        rule.pointAt(rule.server.start(0));

        vm.sendConfig("C0:11:22:33:44:55", 2301);
        // The activation answer carries today's date, and the server files the upload under the
        // address with its colons removed.
        assertEquals(LocalDate.now().toString(), ((BaseResponse<String>) await(vm.getPushResult())).data);
        assertEquals(2301, JsonParser.parseString(new String(Files.readAllBytes(rule.folder("devices/C01122334455.json").toPath()))).getAsJsonObject().get("pid").getAsInt());

        File dir = rule.newFolder("image");
        // setAlias downloads the background into dir and posts the server path to weatherResult.
        vm.setAlias(dir.getPath(), "0A1B2C3D");
        assertTrue(((BaseResponse<String>) await(vm.weatherResult)).data.endsWith("/files/diy/0A1B2C3D.png"));
        File bg = new File(dir, "0A1B2C3D.png");
        // Polls up to 500 times 10 ms, about 5 s, until the diy_dial_bg preference names the
        // downloaded file, since it can be written after weatherResult is posted.
        for (int i = 0; i < 500 && !bg.equals(new File((String) PrefsStore.getInstance().get("diy_dial_bg", ""))); i++) Thread.sleep(10);
        assertEquals(rule.folder("files/diy/0A1B2C3D.png").length(), bg.length());
    }

    @Test
    public void firmware() throws Exception {
        DeviceViewModel vm = device();
        // The installed version V1.1.7 is older than the server's V1.3.0, so a firmware bean with
        // three files comes back.
        vm.setReminder("RW01", 2, "V1.1.7");
        FirmwareVersionBean fw = ((BaseResponse<FirmwareVersionBean>) await(vm.pushLiveResult)).data;
        assertEquals("V1.3.0", fw.getVersion());
        assertEquals("Longer battery life, new dials", fw.getRemark());
        assertEquals(3, fw.getNum());

        File dir = rule.newFolder("ota");
        vm.bindDevice(fw.getFilePath(), dir.getPath(), "upgrade.zip");
        // Each of the getNum() entries is looked up by its listed name, and its size must match
        // the listed size.
        try (ZipFile zip = new ZipFile(((BaseResponse<String>) await(vm.stepSyncResult)).data)) {
            for (int i = 0; i < fw.getNum(); i++) {
                assertEquals((long) fw.getSize().get(i), zip.getEntry(fw.getName().get(i)).getSize());
            }
        }
    }

    @Test
    public void appVersionCheck() throws Exception {
        DeviceViewModel vm = device();
        vm.requestDial(33);
        // A client at version 33 is offered version 40.
        assertEquals(40, ((BaseResponse<AppVersionBean>) await(vm.dialDeleteResult)).data.getVersionCode());
        vm.dialDeleteResult.setValue(null);
        vm.requestDial(40);
        // Asking again as version 40 gives code 0 and no data: "up to date" is a success without
        // data, unlike the 2001 case in HttpErrorsTest.
        BaseResponse<AppVersionBean> latest = (BaseResponse<AppVersionBean>) await(vm.dialDeleteResult);
        assertEquals(0, latest.code);
        assertNull(latest.data);
    }

    @Test
    public void feedbackWithPhotos() throws Exception {
        AppViewModel vm = (AppViewModel) new AppViewModelByFactory().create(AppViewModel.class);
        File photo = rule.newFile("p1.jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        // The second photo path does not exist; the upload skips it instead of failing, leaving
        // one file in the stored fields.
        vm.fetchRecords(2, "Steps stop counting at night", "15", "Pixel 8", "", Arrays.asList(photo.getPath(), "/no/such.jpg"));
        String id = (String) await(vm.listResult);
        // The server files each feedback under the id posted to listResult, with fields.json and
        // each photo stored as images-<name>.
        File stored = rule.folder("feedback/" + id);
        JsonObject fields = JsonParser.parseString(new String(Files.readAllBytes(new File(stored, "fields.json").toPath()))).getAsJsonObject();
        assertEquals("2", fields.get("type").getAsString());
        assertEquals("Steps stop counting at night", fields.get("content").getAsString());
        assertEquals("Pixel 8", fields.get("model").getAsString());
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(new File(stored, "images-p1.jpg").toPath()));
        assertEquals(1, fields.getAsJsonArray("files").size());
    }

    @Test
    public void weatherRealtimeThrottledAndForecast() throws Exception {
        // These throttle timestamps are static, so they are set to 0 to stop a request made by an
        // earlier test in the same JVM from holding this one back.
        WeatherRepository.lastRealtimeTime = WeatherRepository.lastForecastTime = 0;
        AppViewModel vm = (AppViewModel) new AppViewModelByFactory().create(AppViewModel.class);
        vm.submitAccount(true, "31.23", "121.47", "C0:11:22:33:44:55");
        WeatherBean now = (WeatherBean) await(vm.getLoginResult());
        // The realtime answer names the place as "lat,lon", taken from the coordinates sent.
        assertEquals("31.23,121.47", now.getCity());
        assertTrue(now.getMinTemperature() <= now.getTemperature() && now.getTemperature() <= now.getMaxTemperature());
        // The realtime answer is also cached in PrefsStore under latest_today_weather.
        assertEquals(now.getTemperature(), PrefsStore.getInstance().getObject("latest_today_weather", WeatherBean.class).getTemperature());

        // A second realtime request right after the first is throttled: after settle lets pending
        // work finish, the result still shows the first place.
        vm.submitAccount(true, "-33.87", "151.21", "C0:11:22:33:44:55");
        ServerRule.settle();
        assertEquals("31.23,121.47", ((WeatherBean) vm.getLoginResult().getValue()).getCity());

        vm.submitSettings(false, "31.23", "121.47");
        List<WeatherForecastBean> days = (List<WeatherForecastBean>) await(vm.getLogoutResult());
        assertEquals(7, days.size());
        assertEquals(LocalDate.now().plusDays(6).toString(), days.get(6).getDate());
        // Day 0's maximum is in Fahrenheit, derived from the realtime maximum in Celsius, within
        // 1: for example 25 gives 25 * 9 / 5 + 32 = 77.
        assertEquals(Math.round(now.getMaxTemperature() * 9 / 5f + 32), days.get(0).getMaxTemperature(), 1);
    }
}
