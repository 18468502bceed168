// The start's microphone (part of the start, no part of the app): Robolectric's MediaRecorder records nothing; this one
// leaves about a second of silence as AAC in ADTS frames where the app's recorder writes, as a microphone in a quiet room.
package start;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

@Implements(MediaRecorder.class)
public class ShadowRecorder extends ShadowMediaRecorder {
    /** ADTS header (AAC LC, 44.1 kHz, mono, 11-byte frame), then a raw block holding one silent channel element and END. */
    private static final byte[] SILENT_FRAME = {(byte) 0xFF, (byte) 0xF1, 0x50, 0x40, 0x01, 0x7F, (byte) 0xFC, 0, 0, 0, 0x07};

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        if (getOutputPath() == null) return;
        try (OutputStream o = new FileOutputStream(getOutputPath())) {
            for (int i = 0; i < 44; i++) o.write(SILENT_FRAME); // 44 frames of 1024 samples: about one second
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
