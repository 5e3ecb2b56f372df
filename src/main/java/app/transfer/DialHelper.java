/*
 * Static helpers that decide whether an update is needed and build a group bitmask.
 */
package app.transfer;

import com.talvofen.kernel.ota.OtaState;

/**
 * 工具类
 */
public abstract class DialHelper {

    // 是否需要更新
    public static boolean needsUpdate(boolean forceUpdate, OtaState state) {
        if (forceUpdate) return true;
        // Without force, any state type other than 1 counts as needing an update.
        return state.getType() != 1;
    }

    /**
     * 按组生成位掩码：第 N 组对应第 N+1 位。
     */
    public static int buildBitmask(int count, String mainPath, String auxPath) {
        int i, data3 = 0;
        for (i = 0; i < count; i++) {
            // 两个路径相同时，第0组不置位
            if (i == 0 && mainPath.equals(auxPath)) {
                continue;
            }
            data3 += 1 << (i + 1);
        }
        // For example, a count of 3 gives 2 + 4 + 8 = 14, or 12 when both paths match.
        return data3;
    }
}
