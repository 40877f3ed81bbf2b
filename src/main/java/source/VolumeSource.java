package source;

/**
 * Where VolumeObserver's level comes from; the observer reads the music stream itself.
 */
public interface VolumeSource {
}
