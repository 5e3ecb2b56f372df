/*
 * Checks how the device view model reports failures from the server run by ServerRule: a reply
 * whose code is not 0, an HTTP error status, and a stopped server. Each test calls a view-model
 * method and reads the matching result LiveData with await, so the view model has to post to that
 * LiveData even when the call fails. The last test also shows that, once no network is reported,
 * the device picture comes from the last one fetched.
 */
package com.talvofen.kernel.mutual;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.talvofen.kernel.mutual.viewmodel.DeviceViewModel;
import com.talvofen.kernel.mutual.viewmodelfactory.DeviceDialViewModelByFactory;
import com.talvofen.kernel.net.bean.DeviceInfoBean;
import com.talvofen.kernel.net.bean.DialDetailsBean;
import com.talvofen.request.BaseResponse;
import com.talvofen.request.ExceptionHandle;
import com.talvofen.request.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.talvofen.request.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The envelope's error paths: a code other than 0, an HTTP error, no network. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpErrorsTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * JUnit makes a new test instance for each test method, so every test gets its own view model
     * from the factory.
     */
    final DeviceViewModel vm = (DeviceViewModel) new DeviceDialViewModelByFactory().create(DeviceViewModel.class);

    @Test
    public void codeNotZeroReachesTheScreenWithoutData() throws Exception {
        // The server answers this dial code with code 2001 and no data, and that answer is still
        // posted to dialSyncResult rather than dropped.
        vm.syncDialFunc("R999", 1, 1, false, 127, 14, 500, HttpJobsTest.ROUND_WATCH);
        BaseResponse<DialDetailsBean> r = (BaseResponse<DialDetailsBean>) await(vm.dialSyncResult);
        assertEquals(2001, r.code);
        assertNull(r.data);
    }

    @Test
    public void httpErrorGivesItsStatusAndAFailedDownload() throws Exception {
        // With the client pointed under v0/, the next request comes back with HTTP 404, and the
        // view model passes that status on as the response code.
        rule.pointAt(rule.url + "v0/");
        vm.requestDial(33);
        BaseResponse r = (BaseResponse) await(vm.dialDeleteResult);
        assertEquals(404, r.code);
        assertNull(r.data);

        // A download of a file that cannot be fetched still posts to stepSyncResult, with the data
        // asserted below in place of a saved path.
        vm.bindDevice(rule.url + "files/dials/R999.bin", rule.newFolder("dial").getPath(), "R999.bin");
        assertEquals("", ((BaseResponse) await(vm.stepSyncResult)).data);
    }

    @Test
    public void noNetwork() throws Exception {
        // This first call runs while the server is up, so Watch S1's picture is fetched; awaiting
        // it ensures the fetch finished before the server stops.
        vm.setMode(2302, 2, "Watch S1");
        await(vm.statusResult);
        // With the server stopped the request fails before any HTTP status exists, and the code
        // becomes ExceptionHandle.NETWORK_ERROR.
        rule.server.stop();
        vm.requestDial(33);
        assertEquals(ExceptionHandle.NETWORK_ERROR, ((BaseResponse) await(vm.dialDeleteResult)).code);

        // offline, the last picture fetched stands in
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Cleared so the await below waits for the offline answer instead of returning the earlier
        // one.
        vm.statusResult.setValue(null);
        vm.setMode(2301, 1, "Watch R1");
        // The name is Watch S1 although Watch R1 was asked for, so the offline answer is the last
        // fetched device, not one built from the arguments.
        assertEquals("Watch S1", ((BaseResponse<DeviceInfoBean>) await(vm.statusResult)).data.getName());
    }
}
