/*
 * Turns the device's bind and unbind replies into callbacks on the bind listener that
 * DeviceManager holds, and recognises each reply by its command's key plus 128.
 */
package app.device.command;

import app.command.BindAction;
import app.manager.DeviceManager;

/**
 * 处理绑定的命令回调解析
 */
public abstract class BindCommandHandler {

  /**
   * 将绑定命令对应的key与128相加得到回应的key
   */
  public static int toCode(Enum bindAction) {
    // Example: a key of 1 gives reply code 129; an argument that is not a BindAction throws
    // ClassCastException.
    return 128 + ((BindAction) bindAction).getKey();
  }

  public static void handleBindCommand(String name, int k, byte[] v) {
    if (k == toCode(BindAction.BIND)) {
      //绑定时的处理
      if (v.length == 0) {
        // An empty bind payload produces no callback.
        return;
      }
      // Status bytes other than 0, 1 or 2 are ignored, while an unbind reply fires onUnbind
      // whatever its payload holds.
      byte status = v[0];
      if (status == 0) {
        DeviceManager.getInstance().getBindListener().onBindFailed();
      } else if (status == 1) {
        DeviceManager.getInstance().getBindListener().onBindSuccess();
      } else if (status == 2) {
        DeviceManager.getInstance().getBindListener().onBinding();
      }
    } else if (k == toCode(BindAction.UNBIND)) {
      //解绑的回调
      DeviceManager.getInstance().getBindListener().onUnbind();
    }
  }

}
