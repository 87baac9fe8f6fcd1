/*
 * Records through a CameraController subclass whose camera setup picks a 640x480 NV21 preview, a
 * single callback buffer and an encoder colour format. startRecord opens a MediaCodec H.264
 * encoder and a MediaMuxer for a new VideoSegment. consumeFrame queues the converted frames, and
 * drain moves encoded samples into the muxer. stopRecord flags the end and posts StopRecordingTask
 * to the main thread, while stopRecording flushes and releases the encoder and muxer. Because
 * encoder state is reached from several threads, the methods that touch it are synchronized, and
 * the static helpers rotate, mirror, crop, scale and reorder NV21 byte arrays.
 */
package com.renvirio.android.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.renvirio.android.util.TripLog;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Records the camera preview as a video in parts. While a part runs, each preview frame (through
 * PreviewFrameCallback: turned upright, mirrored for the front camera, cut to the 4:3 window the
 * screen shows) is encoded as H.264 into the part's own file; saveVideo joins the parts left into
 * the recording's mp4.
 */
@SuppressLint("NewApi")
public class VideoRecorder extends CameraController {

    /**
     * H.264, the type used to create the encoder and searched for by selectColorFormat.
     */
    private static final String MIME_TYPE = "video/avc";

    private static final int PREVIEW_WIDTH = 640;

    private static final int PREVIEW_HEIGHT = 480;

    /**
     * Frames per second given to the encoder; saveVideo also uses it to space parts one frame
     * apart (1000000 / 15 = 66666 µs).
     */
    private static final int FRAME_RATE = 15;

    /**
     * 1,000,000 bits per second, about 122 KiB of video each second.
     */
    private static final int BIT_RATE = 1000000;

    /**
     * 10 ms, how long a dequeue call waits for a buffer when it waits at all.
     */
    private static final long TIMEOUT_US = 10000;

    /** True while a part is being recorded. */
    volatile boolean running;

    /** The encoder of the part being recorded; null between parts. */
    MediaCodec frameConsumer;

    /**
     * Read back from the camera after setup, so it holds the size actually in use; startRecord
     * refuses to run while it is null.
     */
    Camera.Size previewSize;

    /** The colour format the encoder takes (a MediaCodecInfo.CodecCapabilities value). */
    int previewFormat;

    /**
     * One NV21 frame: width * height luma bytes plus half that again of chroma, e.g. 640 * 480 * 3
     * / 2 = 460800 bytes.
     */
    byte[] callbackBuffer;

    private final int maxDuration;

    private VideoRecording recording;

    private MediaMuxer muxer;

    /**
     * The muxer's track, -1 until the encoder reports its output format; samples are written and
     * the muxer is stopped only once it is set.
     */
    private int track = -1;

    /**
     * System.nanoTime at the part's start; the part's timestamps count from it.
     */
    private long partStartNanos;

    /**
     * StopRecordingTask runs on the main thread through this handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The parts go to a new folder in the cache, the video to the app's movies folder; without
     * external storage there is no recording (getRecording answers null).
     */
    public VideoRecorder(Context context, int maxDuration) {
        this.maxDuration = maxDuration;

        // The current time in milliseconds names both the parts folder and the recording.
        String name = String.valueOf(System.currentTimeMillis());
        File cache = context.getExternalCacheDir();
        File movies = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (cache != null && movies != null) {
            File parts = new File(cache, "video" + File.separator + name);
            // mkdirs answers false when the folder already exists, so a name clash also leaves no
            // recording; the movies folder, by contrast, may already exist.
            if (parts.mkdirs() && (movies.isDirectory() || movies.mkdirs())) {
                // session type 1: a video, as MediaInfo counts types
                recording = new VideoRecording(name, parts.getAbsolutePath(),
                        movies.getAbsolutePath() + File.separator, 1);
            }
        }
    }

    public VideoRecording getRecording() {
        return recording;
    }

    @Override
    protected void prepareCamera(Camera camera) {
        Camera.Parameters params = camera.getParameters();

        // 640x480 where the camera has it: a 4:3 frame whose upright cut keeps whole rows
        List<Camera.Size> sizes = params.getSupportedPreviewSizes();
        // If 640x480 is missing, the camera keeps its current preview size, and previewSize below
        // reflects that.
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                if (size.width == PREVIEW_WIDTH && size.height == PREVIEW_HEIGHT) {
                    params.setPreviewSize(size.width, size.height);
                    break;
                }
            }
        }
        // NV21 is the layout the frame helpers below expect.
        params.setPreviewFormat(ImageFormat.NV21);
        List<String> focusModes = params.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        camera.setParameters(params);

        previewSize = params.getPreviewSize();
        // Chosen once per setup and used as the encoder's KEY_COLOR_FORMAT for every part.
        previewFormat = selectColorFormat();

        callbackBuffer = new byte[previewSize.width * previewSize.height * 3 / 2];
        // With setPreviewCallbackWithBuffer a frame is delivered only into a buffer that has been
        // added, and this is the one buffer added here.
        camera.addCallbackBuffer(callbackBuffer);
        camera.setPreviewCallbackWithBuffer(new PreviewFrameCallback(this));
    }

    @Override
    protected void applyOrientation(Camera camera) {
        // The preview is shown upright on the portrait screen.
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraIndex(CameraManager.getInstance().getCameraId()), info);
        // The front camera's picture is mirrored, so its angle is counted the other way:
        // orientation 270 gives (360 - 270) % 360 = 90, while a back camera at 90 is turned by 90.
        int degrees = isFrontCamera(info.facing) ? (360 - info.orientation % 360) % 360 : info.orientation;
        camera.setDisplayOrientation(degrees);
    }

    private static int cameraIndex(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // The first camera facing that way wins; with none, index 0 is used.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Starts a new part; frames are encoded into it until stopRecord.
     */
    public synchronized void startRecord() {
        // Nothing starts before prepareCamera has set previewSize, while a part is running, or
        // once the parts already add up to maxDuration.
        if (recording == null || previewSize == null || running
                || recording.getTotalDuration() >= maxDuration) {
            return;
        }
        // a part whose closing is still queued is closed first
        stopRecording();
        // From here on, an error removes the new part again and reports MEDIA_ERROR_UNKNOWN to the
        // camera callback, if one is set.
        VideoSegment segment = recording.newSegment();
        try {
            // The encoded picture is the upright, cropped frame: 480 wide and 360 high for a
            // 640x480 preview.
            MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, videoWidth(), videoHeight());
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, previewFormat);
            format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
            // A key frame at least once every second.
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);

            frameConsumer = MediaCodec.createEncoderByType(MIME_TYPE);
            frameConsumer.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            frameConsumer.start();

            // The part's file is opened now, but the muxer only starts once drain sees the output
            // format.
            muxer = new MediaMuxer(segment.path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            track = -1;
            // Timestamps restart at zero for every part; saveVideo shifts them into one timeline.
            partStartNanos = System.nanoTime();
            // Set last, so consumeFrame ignores frames until the encoder and muxer both exist.
            running = true;
        } catch (Exception e) {
            TripLog.logException(e);
            releaseEncoder();
            recording.removeSegment(segment, true);
            if (callback != null) {
                callback.onCameraError(BaseCameraWrapper.MEDIA_ERROR_UNKNOWN, e.getMessage());
            }
        }
    }

    /**
     * Ends the part being recorded; its file is closed once the frame in hand is through.
     */
    public void stopRecord() {
        // Cleared at once and outside the lock, so frames that arrive before the posted close are
        // ignored by consumeFrame.
        running = false;
        if (recording != null) {
            VideoSegment segment = recording.getCurrentSegment();
            // Only a part that is still active gets an end time, so a second stopRecord leaves it
            // unchanged.
            if (segment != null && segment.active) {
                segment.endTime = System.currentTimeMillis();
                segment.active = false;
            }
        }
        // The closing work is posted to the main thread. startRecord and saveVideo also call
        // stopRecording first, which does nothing once the encoder is gone.
        handler.post(new StopRecordingTask(this));
    }

    /**
     * Drains the encoder of the last part and closes its file.
     */
    synchronized void stopRecording() {
        // A call made after the encoder has been released returns here.
        if (frameConsumer == null) {
            return;
        }
        try {
            int index = frameConsumer.dequeueInputBuffer(TIMEOUT_US);
            // An empty buffer flagged END_OF_STREAM tells the encoder that no frames follow. If no
            // input buffer frees up within 10 ms, the flag is not sent and drain stops on its idle
            // limit instead.
            if (index >= 0) {
                frameConsumer.queueInputBuffer(index, 0, 0, presentationTimeUs(),
                        MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            }
            drain(true);
        } catch (Exception e) {
            TripLog.logException(e);
        }
        // Reached even after an error, so the encoder and muxer are released either way.
        releaseEncoder();
    }

    /**
     * Encodes one frame (in previewFormat, videoWidth x videoHeight) into the part being recorded.
     */
    synchronized void consumeFrame(byte[] frame) {
        if (!running || frameConsumer == null) {
            return;
        }
        int index = frameConsumer.dequeueInputBuffer(TIMEOUT_US);
        // With no free input buffer within 10 ms the frame is dropped, but drain still runs to
        // empty the output side.
        if (index >= 0) {
            ByteBuffer input = frameConsumer.getInputBuffers()[index];
            input.clear();
            // The frame must fit the input buffer; put throws BufferOverflowException otherwise.
            input.put(frame);
            frameConsumer.queueInputBuffer(index, 0, frame.length, presentationTimeUs(), 0);
        }
        drain(false);
    }

    private long presentationTimeUs() {
        // Microseconds since the part began, e.g. 2.5 s in gives 2,500,000.
        return (System.nanoTime() - partStartNanos) / 1000;
    }

    /**
     * Moves what the encoder has ready into the part's file; at the end of the part, until the
     * encoder says it is done.
     */
    private void drain(boolean endOfStream) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int idle = 0;
        while (true) {
            // While recording, the poll does not wait; at the end of a part, each poll waits up to
            // 10 ms.
            int index = frameConsumer.dequeueOutputBuffer(info, endOfStream ? TIMEOUT_US : 0);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // idle is never reset, so at the end of a part 51 empty polls in all, about half a
                // second of waiting, end the loop even without END_OF_STREAM.
                if (!endOfStream || ++idle > 50) {
                    return;
                }
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The muxer can only take a track before it starts, and the encoder reports its
                // format once, before its first sample.
                track = muxer.addTrack(frameConsumer.getOutputFormat());
                muxer.start();
            } else if (index >= 0) {
                ByteBuffer data = frameConsumer.getOutputBuffers()[index];
                // codec config is carried by the track's format
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0 && track >= 0) {
                    data.position(info.offset);
                    data.limit(info.offset + info.size);
                    // The buffer is limited to this sample's bytes; samples that come before the
                    // track exists are dropped.
                    muxer.writeSampleData(track, data, info);
                }
                // Every output buffer is handed back, written or not, or the encoder would run out
                // of them.
                frameConsumer.releaseOutputBuffer(index, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            }
        }
    }

    private void releaseEncoder() {
        // Clearing running here also stops consumeFrame after a failed start.
        running = false;
        if (frameConsumer != null) {
            try {
                // stop can throw when the codec is in an error state; release still follows.
                frameConsumer.stop();
            } catch (Exception e) {
                TripLog.logException(e);
            }
            frameConsumer.release();
            frameConsumer = null;
        }
        if (muxer != null) {
            try {
                // A muxer that never got a track was never started, and stopping it would throw.
                if (track >= 0) {
                    muxer.stop();
                }
            } catch (Exception e) {
                TripLog.logException(e);
            }
            muxer.release();
            muxer = null;
        }
    }

    /**
     * Joins the parts, in order, into the recording's output file. Runs off the main thread.
     */
    public boolean saveVideo() {
        // A part still open is closed first, so its file is complete before it is read.
        stopRecording();
        if (recording == null || recording.getSegments().isEmpty()) {
            return false;
        }

        MediaMuxer output = null;
        int outputTrack = -1;
        try {
            output = new MediaMuxer(recording.getOutputPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // Room for one uncompressed frame at the recorded size, e.g. 480 * 360 * 3 / 2 =
            // 259200 bytes; each encoded sample is read into it.
            ByteBuffer buffer = ByteBuffer.allocate(videoWidth() * videoHeight() * 3 / 2);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            // Added to each part's timestamps so the parts follow one another.
            long offsetUs = 0;

            for (VideoSegment segment : recording.getSegments()) {
                // Parts whose file is gone are skipped, and the rest are still joined.
                if (!new File(segment.path).exists()) {
                    continue;
                }
                MediaExtractor extractor = new MediaExtractor();
                try {
                    extractor.setDataSource(segment.path);
                } catch (IOException e) {
                    // a part too short to hold a frame has no video to join
                    TripLog.logException(e);
                    extractor.release();
                    continue;
                }
                try {
                    int sourceTrack = videoTrack(extractor);
                    if (sourceTrack < 0) {
                        continue;
                    }
                    extractor.selectTrack(sourceTrack);
                    // The first part with a video track sets the output track's format; the later
                    // parts write into the same track.
                    if (outputTrack < 0) {
                        outputTrack = output.addTrack(extractor.getTrackFormat(sourceTrack));
                        output.start();
                    }

                    // lastUs tracks the part's latest output timestamp. After the part, the offset
                    // becomes lastUs plus one frame, e.g. 2,000,000 + 66,666 = 2,066,666 µs.
                    long lastUs = offsetUs;
                    while (true) {
                        buffer.clear();
                        info.size = extractor.readSampleData(buffer, 0);
                        if (info.size < 0) {
                            break;
                        }
                        info.offset = 0;
                        // With offsetUs at 2,066,666, a sample at 0 in its part lands at 2,066,666
                        // in the output.
                        info.presentationTimeUs = offsetUs + extractor.getSampleTime();
                        // Only the sync flag is carried over, as the muxer's key-frame flag.
                        info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                                ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                        output.writeSampleData(outputTrack, buffer, info);
                        lastUs = Math.max(lastUs, info.presentationTimeUs);
                        extractor.advance();
                    }
                    // the next part starts one frame after this one's last
                    offsetUs = lastUs + 1000000L / FRAME_RATE;
                } finally {
                    extractor.release();
                }
            }

            // No part had a video track, so the output muxer was never started and must not be
            // stopped.
            if (outputTrack < 0) {
                return false;
            }
            output.stop();
            return true;
        } catch (IOException e) {
            TripLog.logException(e);
            return false;
        } catch (IllegalStateException e) {
            TripLog.logException(e);
            return false;
        } catch (IllegalArgumentException e) {
            TripLog.logException(e);
            return false;
        } finally {
            // Released on every path, whether after a successful stop or after an error.
            if (output != null) {
                output.release();
            }
        }
    }

    private static int videoTrack(MediaExtractor extractor) {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            // The first track whose MIME type starts with video/ is taken; -1 means the file has
            // none.
            if (mime != null && mime.startsWith("video/")) {
                return i;
            }
        }
        return -1;
    }

    /** Width of the recorded picture: the upright frame's width. */
    private int videoWidth() {
        // E.g. 480 for a 640x480 preview.
        return previewSize.height;
    }

    /** Height of the recorded picture: the 9/16 of the upright frame's height that is kept. */
    private int videoHeight() {
        // E.g. 640 * 9 / 16 = 360; the division rounds down.
        return previewSize.width * 9 / 16;
    }

    /**
     * The first colour format of the device's H.264 encoder that the frame conversion handles;
     * without one, semi-planar (21), which most encoders take.
     */
    private static int selectColorFormat() {
        // The encoders are searched in the order REGULAR_CODECS lists them.
        MediaCodecInfo[] codecs = new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos();
        for (MediaCodecInfo codec : codecs) {
            if (!codec.isEncoder()) {
                continue;
            }
            for (String type : codec.getSupportedTypes()) {
                if (!type.equalsIgnoreCase(MIME_TYPE)) {
                    continue;
                }
                // The encoder's own list order decides between the accepted formats; any other
                // format is passed over.
                for (int format : codec.getCapabilitiesForType(type).colorFormats) {
                    switch (format) {
                        case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar:
                        case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar:
                        case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:
                        case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar:
                        case MediaCodecInfo.CodecCapabilities.COLOR_TI_FormatYUV420PackedSemiPlanar:
                            return format;
                        default:
                            break;
                    }
                }
            }
        }
        return MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
    }

    /** Camera ids are kept as the camera's facing. */
    static boolean isFrontCamera(int cameraId) {
        return cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /**
     * Turns an NV21 frame a quarter turn clockwise; width and height are the turned frame's.
     */
    static byte[] rotateFrame(byte[] src, byte[] dst, int width, int height) {
        // the source is height pixels wide and width pixels high
        int frameSize = width * height;
        // Luma: output pixel (x, y) comes from source row width - 1 - x, column y, and each source
        // row is height bytes long. For example, a 640x480 landscape frame turned to 480x640 gives
        // output (0, 0) from source row 479, column 0.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                dst[y * width + x] = src[(width - 1 - x) * height + y];
            }
        }
        for (int y = 0; y < height / 2; y++) {
            for (int x = 0; x < width / 2; x++) {
                // Chroma: the half-size V,U pairs turn the same way, with both bytes of a pair
                // moving together so the NV21 order is kept; dst must hold width * height * 3 / 2
                // bytes.
                int from = frameSize + (width / 2 - 1 - x) * height + y * 2;
                int to = frameSize + y * width + x * 2;
                dst[to] = src[from];
                dst[to + 1] = src[from + 1];
            }
        }
        return dst;
    }

    /**
     * Mirrors an NV21 frame left to right, as the front camera's picture is seen.
     */
    static byte[] mirrorFrame(byte[] src, byte[] dst, int height, int width) {
        // Height comes before width here, unlike in rotateFrame.
        int frameSize = width * height;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Each luma row is read backwards, so in a 480-wide row output x 0 takes source x
                // 479.
                dst[y * width + x] = src[y * width + width - 1 - x];
            }
        }
        for (int y = 0; y < height / 2; y++) {
            for (int x = 0; x < width / 2; x++) {
                // Chroma rows are width bytes of V,U pairs; the pairs are reversed as units, so V
                // stays before U.
                int from = frameSize + y * width + (width / 2 - 1 - x) * 2;
                int to = frameSize + y * width + x * 2;
                dst[to] = src[from];
                dst[to + 1] = src[from + 1];
            }
        }
        return dst;
    }

    /**
     * Keeps the top 9/16 of an NV21 frame's rows: the window the screen shows above its controls.
     */
    static void cropFrame(byte[] src, byte[] dst, int height, int width) {
        // An upright frame 480 wide and 640 high keeps 360 rows: 172800 luma bytes, then 86400
        // chroma bytes taken from offset 307200, 259200 bytes in all.
        int rows = height * 9 / 16;
        System.arraycopy(src, 0, dst, 0, rows * width);
        // Chroma starts at width * height in the source, and its first rows / 2 rows of width
        // bytes each match the kept luma rows.
        System.arraycopy(src, width * height, dst, rows * width, rows * width / 2);
    }

    /**
     * Scales an NV21 frame (nearest pixel) to the size dst holds, keeping its shape.
     */
    static void scaleFrame(byte[] src, byte[] dst, int height, int width) {
        // The same length means the same size, so the frame is copied as it is.
        if (dst.length == src.length) {
            System.arraycopy(src, 0, dst, 0, src.length);
            return;
        }
        // The output shape comes from dst's length alone: pixels = length * 2 / 3 and height =
        // sqrt(pixels * height / width), with both sides rounded down to even. For example, a
        // 480x360 source and a 115200-byte dst give 76800 pixels, 240 rows and 320 columns.
        int outHeight = ((int) Math.sqrt(dst.length * 2 / 3.0 * height / width)) & ~1;
        int outWidth = (dst.length * 2 / 3 / outHeight) & ~1;
        for (int y = 0; y < outHeight; y++) {
            for (int x = 0; x < outWidth; x++) {
                // Each output pixel takes the source pixel at the same relative row and column,
                // with no averaging.
                dst[y * outWidth + x] = src[(y * height / outHeight) * width + x * width / outWidth];
            }
        }
        for (int y = 0; y < outHeight / 2; y++) {
            for (int x = 0; x < outWidth / 2; x++) {
                // Chroma pairs are sampled the same way at half resolution, with each V,U pair
                // copied whole.
                int from = width * height + (y * height / outHeight) * width + (x * width / outWidth) * 2;
                int to = outWidth * outHeight + y * outWidth + x * 2;
                dst[to] = src[from];
                dst[to + 1] = src[from + 1];
            }
        }
    }

    /**
     * NV21 (semi-planar, V before U) to I420: the U plane, then the V plane.
     */
    static void convertPlanar(byte[] src, byte[] dst, int width, int height) {
        int frameSize = width * height;
        int quarter = frameSize / 4;
        System.arraycopy(src, 0, dst, 0, frameSize);
        for (int i = 0; i < quarter; i++) {
            // NV21 keeps V at even and U at odd offsets after the luma, so the odd bytes fill the
            // U plane and the even ones the V plane; V0 U0 V1 U1 becomes U0 U1 V0 V1.
            dst[frameSize + i] = src[frameSize + i * 2 + 1];
            dst[frameSize + quarter + i] = src[frameSize + i * 2];
        }
    }

    /**
     * NV21 to NV12, the order the semi-planar encoders take: U before V in each pair.
     */
    static void convertSemiPlanar(byte[] src, byte[] dst, int width, int height) {
        int frameSize = width * height;
        System.arraycopy(src, 0, dst, 0, frameSize);
        // Swapping each chroma pair turns V,U into U,V; the luma is copied unchanged.
        for (int i = frameSize; i + 1 < frameSize * 3 / 2; i += 2) {
            dst[i] = src[i + 1];
            dst[i + 1] = src[i];
        }
    }
}
