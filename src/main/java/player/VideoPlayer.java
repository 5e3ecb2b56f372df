package player;

import android.content.Context;
import android.view.View;

import com.luck.picture.lib.entity.LocalMedia;

import com.luck.picture.lib.interfaces.OnPlayerListener;

/**
 * Declares a pluggable video player. createPlayerView makes the view, and each later call takes
 * that view as an Object for the implementation to cast; play listeners are managed separately.
 */
public interface VideoPlayer {
    View createPlayerView(Context context);
    void setMedia(Object videoView, LocalMedia media);
    void prepare(Object videoView);
    void release(Object videoView);
    void stop(Object videoView);
    void resume(Object videoView);
    void pause(Object videoView);
    boolean isPlaying(Object videoView);
    void addPlayListener(OnPlayerListener listener);
    void removePlayListener(OnPlayerListener listener);
}
