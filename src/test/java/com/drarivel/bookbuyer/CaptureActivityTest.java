/*
 * Drives the barcode capture screen with made-up camera preview frames. A blank frame must leave
 * the screen open. The same frame with an EAN-13 code painted into it must then close the screen
 * with result code 200 and the encoded digits under "codedContent". The camera is read from the
 * activity's private field, so the frame size follows whatever preview size that camera reports.
 */
package com.drarivel.bookbuyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;

import com.drarivel.bookbuyer.scanzxing.android.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

public class CaptureActivityTest extends ScreenTestBase {

    @Test
    public void decodesABarcodeFrameAndReturnsItsContent() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        Camera camera = ReflectionHelpers.getField(activity, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // This is the byte count of a 4:2:0 preview frame: a full-size luminance plane of
        // width*height bytes, then half as many chroma bytes. For example, 640x480 gives 307200 +
        // 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Setting every byte to 255 makes the luminance plane plain white, so the first callback
        // has nothing to decode and the screen must stay open.
        Arrays.fill(frame, (byte) 255);
        shadowOf(camera).invokePreviewCallback(frame);
        assertTrue(!activity.isFinishing());

        // The code is drawn as wide as the frame and half as tall, so it fits inside the luminance
        // plane.
        BitMatrix code = new EAN13Writer().encode("9787536692930", BarcodeFormat.EAN_13, size.width, size.height / 2);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                // Only luminance bytes are written, and dark modules become 0. The height/4 offset
                // centres the half-height code vertically: with a height of 480, the code covers
                // rows 120 to 359.
                if (code.get(x, y)) frame[(y + size.height / 4) * size.width + x] = 0;
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        assertTrue(activity.isFinishing());
        assertEquals(200, shadowOf(activity).getResultCode());
        assertEquals("9787536692930", shadowOf(activity).getResultIntent().getStringExtra("codedContent"));
    }
}
