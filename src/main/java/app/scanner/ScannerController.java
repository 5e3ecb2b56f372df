/*
 * Runs a CameraX preview and frame analysis through the OpenCamera helper and decodes QR codes in
 * each frame with ML Kit. startCamera waits for the camera provider, then startPreview binds
 * preview, capture and analysis to the activity. Each analysed frame goes through FrameAnalyzer to
 * processFrame, whose scan result reaches the static listener via handleBarcodes or handleError.
 * The scanner and listener are static and shared: a frame is scanned only after getInstance has
 * built the scanner and setResultListener has set a listener, otherwise it is closed unread.
 */
package app.scanner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.Image;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.camera.core.Camera;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.talvofen.camerax.OpenCamera;

import java.util.List;
import java.util.concurrent.ExecutionException;

import app.util.LogUtils;

public class ScannerController {
    /**
     * Static, so the last listener set through any instance receives every result; null stops
     * delivery.
     */
    public static ScanResultListener resultListener;
    /**
     * Set by startPreview; keeps its previous value if binding fails.
     */
    public Camera camera;
    public static BarcodeScanner scanner;
    public static ScannerController instance;

    /**
     * Each construction replaces the static scanner shared by all instances.
     */
    public ScannerController() {
        // 256: QR code format
        BarcodeScannerOptions options =
                new BarcodeScannerOptions.Builder()
                        .setBarcodeFormats(256)
                        .build();
        scanner = BarcodeScanning.getClient(options);
    }

    /**
     * Closes the scanner and drops the singleton, so frames arriving afterwards are closed
     * unscanned until getInstance builds a new controller.
     */
    public void release() {
        instance = null;
        if (scanner != null) {
            scanner.close();
            scanner = null;
        }
        if(instance!=null){
            instance.release();
            instance=null;
        }
    }

    public static ScannerController getInstance() {
        if (instance == null) {
            synchronized (ScannerController.class) {
                instance = new ScannerController();
            }
        }
        return instance;
    }

    //扫码处理
    public static void analyzeFrame(@NonNull ConstraintLayout layout, @NonNull ImageProxy image) {
        processFrame(layout, image);
    }

    @SuppressWarnings("UnsafeOptInUsageError")
    public static void processFrame(@NonNull ConstraintLayout layout, @NonNull ImageProxy image) {

        Image nativeImage = image.getImage();

        // The first analysed frame hides the layout; later frames find it gone and skip this.
        if (layout.getVisibility() == View.VISIBLE) {
            layout.setVisibility(View.GONE);
        }

        // Each frame must be closed exactly once: after ML Kit finishes, on success or failure, or
        // else straight away, so CameraX can deliver the next frame.
        if (scanner != null && resultListener != null) {

            InputImage inputImage =
                    InputImage.fromMediaImage(
                            nativeImage,
                            image.getImageInfo().getRotationDegrees());
            // Results arrive asynchronously; the frame stays open until the complete listener
            // runs.
            scanner
                    .process(inputImage)
                    .addOnSuccessListener(barcodes -> handleBarcodes((List) barcodes))
                    .addOnFailureListener(scankit -> handleError(scankit))
                    .addOnCompleteListener(result -> closeProxy(image, result));

        } else {
            image.close();
        }
    }

    public static void closeProxy(@NonNull ImageProxy imageProxy, Task result) {
        imageProxy.close();
    }

    public static void handleBarcodes(List barcodes) {
        // Only the first barcode is reported; a frame with none reports nothing, not an error.
        if (barcodes.size() > 0) {
            Object barcode = barcodes.get(0);
            String rawValue = ((Barcode) barcode).getRawValue();
            if (resultListener != null) resultListener.onResult(rawValue);
        }
    }

    /**
     * The exception is dropped; the listener only learns that scanning failed.
     */
    public static void handleError(Exception scankit) {
        if (resultListener != null) resultListener.onError();
    }

    @SuppressLint("RestrictedApi") //初始化相机
    public void init(@NonNull Context context, @NonNull ScanCallback2 callback) {
         OpenCamera.getInstance().init(context, callback);
    }

    @SuppressLint("RestrictedApi") //启动相机
    public synchronized void startCamera(@NonNull ConstraintLayout layout,
                                         @NonNull PreviewView previewView,
                                         @NonNull Activity activity) {

        ListenableFuture<ProcessCameraProvider> cameraProviderFuture =
                OpenCamera.getInstance().getCameraProviderFuture(activity);

        // startPreview runs on the main thread once the provider future completes, so its get
        // calls do not wait.
        cameraProviderFuture.addListener(
                () -> startPreview(cameraProviderFuture, activity, previewView),
                ContextCompat.getMainExecutor(activity));
        // Analysis runs on the main thread, where processFrame may change the layout's visibility;
        // it is set now, before binding finishes.
        OpenCamera.getInstance().getImageAnalysis().setAnalyzer(CameraXExecutors.mainThreadExecutor(),
                new FrameAnalyzer(layout));
    }

    //启动预览
    @SuppressLint("RestrictedApi")
    public final void startPreview(@NonNull ListenableFuture<ProcessCameraProvider> cameraFuture,
                                   @NonNull Activity activity,
                                   @NonNull PreviewView previewView) {
        Preview preview = OpenCamera.getInstance().getPreview();
        // Unbinding first clears any use cases bound earlier; then preview, capture and analysis
        // bind to the activity, which must be a LifecycleOwner.
        try {
            ((ProcessCameraProvider) cameraFuture.get()).unbindAll();

            camera = ((ProcessCameraProvider) cameraFuture.get()).bindToLifecycle(
                    (LifecycleOwner) activity,
                    OpenCamera.getInstance().getCameraSelector(),
                    preview, OpenCamera.getInstance().getImageCapture(),
                    OpenCamera.getInstance().getImageAnalysis()
            );
        } catch (ExecutionException | InterruptedException e) {
            // A failure is only logged; the surface provider is still attached below.
            LogUtils.logInfo("OpenCameras", "startPreview: " + e.getMessage());
        }
        preview.setSurfaceProvider(previewView.getSurfaceProvider());
    }

    //是否支持手电筒
    public boolean isFlashSupported() {
        return OpenCamera.getInstance().hasFlashUnit();
    }

    //设置手电筒状态
    public void setFlashEnabled(boolean enabled) {
        OpenCamera.getInstance().enableTorch(enabled);
    }

    //设置结果监听
    public void setResultListener(ScanResultListener listener) {
        resultListener = listener;
    }

    public void clearResultListener() {
        resultListener = null;
    }
}
