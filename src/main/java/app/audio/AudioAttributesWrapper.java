/*
 * Wraps a platform AudioAttributes for API level 21 and up. equals, hashCode and toString all
 * defer to the wrapped attributes, so legacyStreamType never affects whether two wrappers compare
 * equal.
 */
package app.audio;

import android.annotation.TargetApi;
import android.media.AudioAttributes;

@TargetApi(21)
public class AudioAttributesWrapper implements AudioAttributesImpl {
    public AudioAttributes attributes;
    public int legacyStreamType = -1;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AudioAttributesWrapper)) {
            return false;
        }
        AudioAttributesWrapper that = (AudioAttributesWrapper) o;
        return attributes.equals(that.attributes);
    }

    @Override
    public int hashCode() {
        return attributes.hashCode();
    }

    @Override
    public String toString() {
        return "AudioAttributesCompat: audioattributes=" + attributes;
    }
}
