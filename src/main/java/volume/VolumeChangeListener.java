/*
 * VolumeState stores each value as given, without checking its range.
 */
package volume;

/**
 * Told the music volume as a 0..1 fraction.
 */
public interface VolumeChangeListener {
    void onVolumeChanged(float volume);
}
