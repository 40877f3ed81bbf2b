/*
 * Checks that VolumeObserver turns the music stream's index into a fraction of its maximum, stores
 * it in a VolumeState and hands it to each session in SessionRegistry only when it changes. It
 * also checks that AudioAttributesWrapper compares only its AudioAttributes. The Robolectric
 * shadow of AudioManager lets the test set the maximum and the index directly before each onChange
 * call.
 */
package com.galverel.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.audio.AudioAttributesWrapper;
import session.Session;
import state.SessionRegistry;
import state.VolumeState;
import volume.VolumeObserver;

/** VolumeObserver and AudioAttributesWrapper. */
@RunWith(RobolectricTestRunner.class)
public class VolumeTest {

    @Test
    public void musicVolumeReachesEveryActiveSessionOncePerChange() {
        Context context = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        List<Float> heard = new ArrayList<>();
        // Each volume the session receives is appended to heard, so the list's size counts
        // deliveries.
        SessionRegistry.instance.add(new Session(heard::add));
        VolumeState state = new VolumeState();
        VolumeObserver observer = new VolumeObserver(new Handler(Looper.getMainLooper()), context, null, state);

        shadowOf(audio).setStreamMaxVolume(15);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        observer.onChange(false);
        // The second onChange sees the same 7 of 15, and the size check below expects no second
        // delivery.
        observer.onChange(false);
        assertEquals(1, heard.size());
        assertEquals(7f / 15, heard.get(0), 1e-6);
        assertEquals(7f / 15, state.volume, 1e-6);

        // Going to index 0 is a change, so a second value, 0, is delivered.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        observer.onChange(false);
        assertEquals(0f, heard.get(1), 0);
        // A maximum of 0 would make the fraction 0/0, which is NaN in float; readVolume must give
        // 0 instead.
        shadowOf(audio).setStreamMaxVolume(0);
        assertEquals(0f, observer.readVolume(), 0);
    }

    @Test
    public void wrappersOfEqualAttributesAreEqualWhateverTheirStreamType() {
        AudioAttributesWrapper a = new AudioAttributesWrapper();
        a.attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build();
        AudioAttributesWrapper b = new AudioAttributesWrapper();
        b.attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build();
        // a keeps its default legacyStreamType while b sets STREAM_MUSIC, yet they must be equal
        // with equal hashes.
        b.legacyStreamType = AudioManager.STREAM_MUSIC;
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertEquals("AudioAttributesCompat: audioattributes=" + a.attributes, a.toString());

        b.attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build();
        assertNotEquals(a, b);
    }
}
