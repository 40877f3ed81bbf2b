/*
 * Holds one VolumeChangeListener in a final field that is set once at construction. The session
 * itself calls nothing on it.
 */
package session;

import volume.VolumeChangeListener;

/**
 * A session that hears the volume through its volumeReceiver.
 */
public class Session {
    public final VolumeChangeListener volumeReceiver;

    public Session(VolumeChangeListener volumeReceiver) {
        this.volumeReceiver = volumeReceiver;
    }
}
