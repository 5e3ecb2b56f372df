/*
 * Receives QR scan results from ScannerController, which stores one listener statically.
 */
package app.scanner;

public interface ScanResultListener {
    void onResult(String result);//扫码成功
    void onError();//扫码失败
}
