/*
 * Keeps only the last value it was told. volume is 0 until the first call, and registry stays null
 * until something assigns it.
 */
package state;

import volume.VolumeChangeListener;

/**
 * The last volume that VolumeObserver read, and the registry of the sessions it reaches.
 */
public class VolumeState implements VolumeChangeListener {
    public float volume;
    public SessionRegistry registry;

    @Override
    public void onVolumeChanged(float volume) {
        this.volume = volume;
    }
}
