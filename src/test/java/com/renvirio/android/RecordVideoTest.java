/*
 * Runs CameraActivity against Robolectric's shadow cameras, codec list and media extractor. It
 * checks recording in parts, the flash and camera switches, the conversion of colours for the
 * encoder and the five-minute stop. setUp registers two cameras, a flash feature and an encoder
 * that copies its input, then opens the screen and fires surfaceCreated so the preview starts.
 * tearDown drops focus and destroys the surface so that the CameraManager singleton lets go of the
 * camera before the next test. A recording is a touch down, a preview frame from the shadow camera
 * and a touch up, and segmentSession holds the parts it writes.
 */
package com.renvirio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.renvirio.android.camera.CameraManager;
import com.renvirio.android.camera.VideoSegment;
import com.renvirio.android.model.MediaInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

/** A video recorded in parts on the camera screen goes on to a new post; five minutes at most. */
@RunWith(RobolectricTestRunner.class)
public class RecordVideoTest {

    @Rule
    public final Looping looping = new Looping();

    /** A preview frame (640x480) as the encoder gets it: upright, the top 9/16 kept. */
    private static final int FRAME = 640 * 480 * 3 / 2;
    /**
     * 480 × 360 × 3/2 = 259200 bytes, made of a 172800-byte Y plane and 86400 bytes of colour: the
     * size of one frame once it is cropped and turned.
     */
    private static final int ENCODED = 480 * 360 * 3 / 2;

    private ActivityController<CameraActivity> controller;
    private CameraActivity activity;
    private SurfaceHolder holder;

    @Before
    public void setUp() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Facing 0 is the back camera and facing 1 the front one (the Camera.CameraInfo
        // constants), registered under ids 0 and 1.
        for (int facing = 0; facing < 2; facing++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            ShadowCamera.addCameraInfo(facing, info);
        }
        FeatureInfo flash = new FeatureInfo();
        // The system flash feature is declared so that the screen offers flash modes.
        flash.name = PackageManager.FEATURE_CAMERA_FLASH;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addSystemAvailableFeature(flash);
        // the device's H.264 encoder; this one hands the frames on as they are
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(ENCODED, ENCODED, (in, out) -> out.put(in)));

        controller = Looping.start(CameraActivity.class);
        activity = controller.get();
        // Window focus and 19 frames (idle(300)) let the screen show the preview view that is
        // checked below.
        controller.windowFocusChanged(true);
        idle(300);
        SurfaceView preview = (SurfaceView) activity.findViewById(R.id.live_preview);
        assertEquals(View.VISIBLE, preview.getVisibility());
        ShadowSurfaceView.FakeSurfaceHolder surface = shadowOf(preview).getFakeSurfaceHolder();
        holder = surface;
        // The callbacks are copied first, so a callback that adds or removes one does not break
        // the loop; calling surfaceCreated by hand plays the surface appearing.
        for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(surface.getCallbacks())) {
            callback.surfaceCreated(surface);
        }
    }

    @After
    public void tearDown() {
        controller.windowFocusChanged(false);
        // Releasing the camera through the singleton means the next test's camera does not find
        // this one still held.
        CameraManager.getInstance().surfaceDestroyed(holder);
    }

    private static void idle(long millis) {
        Looping.frames(millis);
    }

    private static Camera camera() {
        return CameraManager.getInstance().getCamera();
    }

    private void touchRecord(int action) {
        long now = SystemClock.uptimeMillis();
        // A down or up event at (10, 10) on focus_area starts or stops a part.
        activity.findViewById(R.id.focus_area).dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    /** Holds the record button for millis, the camera sending a frame meanwhile. */
    private void record(long millis) throws Exception {
        touchRecord(MotionEvent.ACTION_DOWN);
        // 200 ms of frames lets the recorder start before the frame arrives.
        idle(200);
        shadowOf(camera()).invokePreviewCallback(new byte[FRAME]);
        // Both real time (the sleep) and app time (idle) pass, so the part lasts millis whichever
        // clock the recorder reads.
        Thread.sleep(millis);
        idle(millis);
        touchRecord(MotionEvent.ACTION_UP);
        idle(100);
    }

    /** The device's extractor reads back what the encoder wrote into each part. */
    private void partsReadable() throws Exception {
        // The shadow extractor returns for a path only what was added here, so each part's file
        // bytes are registered as one video track of the encoded size.
        for (VideoSegment part : activity.segmentSession.getSegments()) {
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(part.path),
                    MediaFormat.createVideoFormat("video/avc", 480, 360), Files.readAllBytes(Paths.get(part.path)));
        }
    }

    private MediaInfo postedVideo() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SendBlogActivity.class.getName(), next.getComponent().getClassName());
        MediaInfo video = next.<MediaInfo>getParcelableArrayListExtra("media_infos").get(0);
        assertEquals(1, video.getType());
        // The file holds at least one encoded frame's worth of bytes, since the encoder copies
        // each 259200-byte frame through.
        assertTrue(new File(video.getPath()).length() >= ENCODED);
        return video;
    }

    @Test
    public void aVideoRecordedInPartsGoesOnToANewPost() throws Exception {
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(camera()).isPreviewing());

        Camera.Parameters params = camera().getParameters();
        // Once the flash modes are declared, clicking switch_camera_button sets the mode to torch.
        shadowOf(params).setSupportedFlashModes("off", "auto", "on", "torch");
        camera().setParameters(params);
        activity.findViewById(R.id.switch_camera_button).performClick();
        assertEquals("torch", camera().getParameters().getFlashMode());

        // the other button turns to the front camera and back
        activity.findViewById(R.id.finish_button).performClick();
        idle(10);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        activity.findViewById(R.id.finish_button).performClick();
        idle(10);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());

        // Holding for 3100 ms and then for 100 ms makes two parts.
        record(3100);
        record(100);
        assertEquals(2, activity.segmentSession.getSegments().size());
        View deleteLast = activity.findViewById(R.id.record_toggle);
        assertEquals(View.VISIBLE, deleteLast.getVisibility());
        // Two clicks on record_toggle remove one part, as the count below checks.
        deleteLast.performClick();
        deleteLast.performClick();
        assertEquals(1, activity.segmentSession.getSegments().size());

        // The parts are registered before video_info_icon joins them through the extractor.
        partsReadable();
        activity.findViewById(R.id.video_info_icon).performClick();
        idle(100);
        postedVideo();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPlanarEncoderGetsTheFramesColoursInPlanes() throws Exception {
        // an encoder that takes packed planar frames: a U plane, then a V plane
        ShadowMediaCodecList.reset();
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("planar.avc").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setIsEncoder(true)
                        .setMediaFormat(MediaFormat.createVideoFormat("video/avc", 480, 360))
                        .setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar}).build())
                .build());
        // the camera opens again (front, then back) and takes the encoder's format
        activity.findViewById(R.id.finish_button).performClick();
        idle(10);
        activity.findViewById(R.id.finish_button).performClick();
        idle(10);

        // the camera's frame: grey, with V 0x11 and U 0x22 in each pair
        byte[] frame = new byte[FRAME];
        // An NV21 frame: 307200 bytes of Y at 0x50, then 153600 bytes of interleaved V, U pairs.
        Arrays.fill(frame, 0, 640 * 480, (byte) 0x50);
        for (int i = 640 * 480; i < FRAME; i += 2) {
            frame[i] = 0x11;
            frame[i + 1] = 0x22;
        }
        touchRecord(MotionEvent.ACTION_DOWN);
        idle(200);
        shadowOf(camera()).invokePreviewCallback(frame);
        touchRecord(MotionEvent.ACTION_UP);
        idle(100);

        byte[] part = Files.readAllBytes(Paths.get(activity.segmentSession.getSegments().get(0).path));
        // y = 172800, the size of the Y plane of the 480 × 360 output; a planar frame holds U from
        // y onwards, then V from y + y/4 = 216000.
        int y = 480 * 360;
        // The U bytes (0x22) lead the colour data, so the pairs were split into planes and not
        // copied as they came.
        assertEquals(0x22, part[y]);
        assertEquals(0x22, part[y + 1]);
        assertEquals(0x11, part[y + y / 4]);
    }

    @Test
    public void recordingStopsAtFiveMinutes() throws Exception {
        touchRecord(MotionEvent.ACTION_DOWN);
        idle(200);
        shadowOf(camera()).invokePreviewCallback(new byte[FRAME]);
        partsReadable();
        // five minutes go by with the button held
        activity.segmentSession.getCurrentSegment().startTime -= 300000;
        // 300000 ms is 18750 frames of app time.
        idle(300000);

        // With the button still held, the recorder stopped on its own and went on to the post with
        // the single part.
        assertTrue(!activity.recording);
        postedVideo();
        assertEquals(1, activity.segmentSession.getSegments().size());
    }
}
