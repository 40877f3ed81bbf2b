/*
 * Watches for content changes and, on each one, rereads the music stream level as a fraction from
 * 0 to 1. When the level differs from the last one seen, it is stored in the callback, which must
 * be a VolumeState, and sent to each session in the active registry.
 */
package volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import session.Session;

import source.VolumeSource;

import state.SessionRegistry;
import state.VolumeState;

public final class VolumeObserver extends ContentObserver {
  public final AudioManager audioManager;
  public final Context context;
  public final VolumeChangeListener callback;

  public float volume;

  public VolumeObserver(Handler handler, Context context,
      VolumeSource volumeSource, VolumeChangeListener callback) {
    super(handler);

    this.context = context;
    this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    this.callback = callback;
  }

  // Stores the new level and forwards it to every active session.
  public final void dispatch() {
    VolumeState state = (VolumeState) callback;
    state.volume = volume;
    // The registry falls back to the shared SessionRegistry instance when it is missing.
    if (state.registry == null) {
      state.registry = SessionRegistry.instance;
    }
    for (Session session : state.registry.activeSessions()) {
      session.volumeReceiver.onVolumeChanged(volume);
    }
  }

  @Override public final void onChange(boolean selfChange) {
    super.onChange(selfChange);
    float currentVolume = readVolume();
    // The last level starts at 0, so the first nonzero level is sent, and repeated notices at the
    // same level send nothing.
    if (currentVolume != volume) {
      volume = currentVolume;
      dispatch();
    }
  }

  public final float readVolume() {
    int musicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    int musicMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

    float volume;

    // Example: level 7 of 15 gives about 0.467. A zero level or a zero maximum gives 0, and a
    // level above the maximum is capped at 1.
    if (musicMax > 0 && musicVolume > 0) {
      volume = (float) musicVolume / musicMax;
    } else {
      volume = 0;
    }

    if (volume > 1) {
      volume = 1;
    }

    return volume;
  }
}
