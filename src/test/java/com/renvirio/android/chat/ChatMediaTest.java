/*
 * Puts pictures and videos into a 1:1 chat, by answering the picture picker or by delivering a
 * message as the peer, and checks what the rows and the big-image screen show. Pictures are PNGs
 * written with ImageIO at odd sizes. A row passes only when its image view holds a bitmap of
 * exactly that size, so tests poll with waitUntil while decoding runs. The voice test drives the
 * record button with touch events, fills the recorder's file itself, and gives the media player
 * shadow a duration so playback can start.
 */
package com.renvirio.android.chat;

import static com.renvirio.android.chat.Chats.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.FileMessageBody;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.VideoMessageBody;
import com.easemob.util.VoiceRecorder;
import com.renvirio.android.ChatActivity;
import com.renvirio.android.Looping;
import com.renvirio.android.R;
import com.renvirio.android.ShowBigImage;
import com.renvirio.android.adapter.VoicePlayClickListener;
import com.renvirio.android.model.MediaInfo;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.util.ChatUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * Pictures and videos in a 1:1 chat: a sent picture opens big as itself, a received picture's
 * row shows it without opening it, a received video's row shows its frame and the list stays still. Each
 * picture has its own size, which tells it from the 24x24 default image. A sent voice message
 * still plays after the chat was covered by another screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decoded from their files as on a device
public class ChatMediaTest {

    @Rule
    public final Looping looping = new Looping();

    private UserInfo peer;

    @Before
    public void setUp() throws Exception {
        UserInfo me = Chats.register("me");
        peer = Chats.register("peer");
        Chats.login(me);
    }

    private Intent chatIntent() {
        // Every test opens the same conversation, with the peer's chat id and nickname.
        return ChatUtils.getChatIntent(app(), ChatUtils.getChatId(peer.getId()), peer.getNickname(), "", "",
                true, "-1");
    }

    /** A PNG of this size, as a camera, a gallery or the peer's phone holds it. */
    private static File picture(String path, int width, int height) throws Exception {
        // Relative to the app's cache directory. mkdirs creates subfolders such as DCIM or peer.
        // The width and height written are what the decoded bitmap must report.
        File file = new File(app().getCacheDir(), path);
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** The size of the bitmap an image view shows, as "WxH". */
    private static String shown(ImageView view) {
        Drawable drawable = view.getDrawable();
        // Null also covers an image view with no drawable, which keeps waitUntil polling.
        if (!(drawable instanceof BitmapDrawable)) {
            return null;
        }
        return ((BitmapDrawable) drawable).getBitmap().getWidth() + "x"
                + ((BitmapDrawable) drawable).getBitmap().getHeight();
    }

    /** The first shown image view under root with this id; null when none shows. */
    private static ImageView find(View root, int id) {
        // Depth-first, parent before children. isShown is false when the view or any ancestor is
        // not visible, so hidden views with the same id in other row layouts are skipped.
        if (root.getId() == id && root.isShown()) {
            return (ImageView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ImageView found = find(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A file message from the peer as the chat server hands it in: its file on the peer's side. */
    private void receive(EMMessage.Type type, File file, File frame) {
        EMMessage message = EMMessage.createReceiveMessage(type);
        message.setFrom(ChatUtils.getChatId(peer.getId()));
        if (type == EMMessage.Type.IMAGE) {
            message.addBody(new ImageMessageBody(file));
        } else {
            // The thumbnail URL points at a separate PNG, so the row's frame comes from that file,
            // not from the video bytes.
            VideoMessageBody video = new VideoMessageBody(file, null, 3);
            video.setThumbnailUrl(frame.toURI().toString());
            message.addBody(video);
        }
        ((FileMessageBody) message.getBody()).setLocalUrl(null);
        ((FileMessageBody) message.getBody()).setRemoteUrl(file.toURI().toString());
        // Above, the local path is cleared and the remote URL set to the file's URI, so the
        // message arrives as if the file were still on the peer's side.
        EMChatManager.getInstance().deliverIncomingMessage(message);
    }

    @Test
    public void aSentPictureOpensBigAsItself() throws Exception {
        // 37x23 is chosen so it cannot be confused with the 24x24 default image.
        File photo = picture("DCIM/photo.png", 37, 23);
        ChatActivity chat = Looping.open(ChatActivity.class, chatIntent());
        chat.findViewById(R.id.btn_picture).performClick();
        // The click starts a picker for a result. The test plays the picker's part by returning
        // one MediaInfo under "media_infos".
        ShadowActivity.IntentForResult picker = shadowOf(chat).getNextStartedActivityForResult();
        MediaInfo picked = new MediaInfo();
        picked.setPath(photo.getPath());
        ArrayList<MediaInfo> pictures = new ArrayList<MediaInfo>();
        pictures.add(picked);
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("media_infos", pictures));

        View list = chat.findViewById(R.id.list);
        // Both conditions are needed: the row may not exist yet, and once it does its bitmap may
        // still be the default one.
        Looping.waitUntil(() -> find(list, R.id.iv_sendPicture) != null
                && "37x23".equals(shown(find(list, R.id.iv_sendPicture))));
        find(list, R.id.iv_sendPicture).performClick();
        Intent big = shadowOf(chat).getNextStartedActivity();
        assertEquals(ShowBigImage.class.getName(), big.getComponent().getClassName());
        // The big-image screen is given the original file's URI, not a thumbnail's.
        assertEquals(Uri.fromFile(photo), big.getParcelableExtra("uri"));

        ShowBigImage shown = Looping.open(ShowBigImage.class, big);
        // The opened screen must decode the same file at its full 37x23 size.
        assertEquals("37x23", shown((ImageView) shown.findViewById(R.id.image)));
    }

    @Test
    public void aReceivedPictureRowShowsItWithoutOpeningIt() throws Exception {
        receive(EMMessage.Type.IMAGE, picture("peer/beach.png", 41, 29), null);
        ChatActivity chat = Looping.open(ChatActivity.class, chatIntent());
        View list = chat.findViewById(R.id.list);
        Looping.waitUntil(() -> find(list, R.id.iv_sendPicture) != null
                && "41x29".equals(shown(find(list, R.id.iv_sendPicture))));
    }

    @Test
    public void aReceivedVideoRowShowsItsFrameAndTheListStaysStill() throws Exception {
        File clip = new File(app().getCacheDir(), "peer/clip.mp4");
        clip.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(clip);
        // 4096 zero bytes stand in for the clip. Only the separate frame PNG is expected to
        // decode.
        out.write(new byte[4096]);
        out.close();
        receive(EMMessage.Type.VIDEO, clip, picture("peer/clip-frame.png", 43, 31));
        ChatActivity chat = Looping.open(ChatActivity.class, chatIntent());
        ListView list = (ListView) chat.findViewById(R.id.list);
        Looping.waitUntil(() -> find(list, R.id.chatting_content_iv) != null
                && "43x31".equals(shown(find(list, R.id.chatting_content_iv))));

        // A one-element array lets the anonymous observer count changes.
        int[] changes = {0};
        list.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        // After the frame is shown, 1000 frames must pass without the adapter reporting any
        // change, so the list is not refreshed again and again.
        Looping.frames(1000);
        assertEquals(0, changes[0]);
    }

    private static void touch(View view, int action) {
        // Down time and event time are the same, the point is the view's centre, and meta state is
        // 0.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action,
                view.getWidth() / 2f, view.getHeight() / 2f, 0));
    }

    @Test
    public void aSentVoicePlaysAfterTheChatWasCovered() throws Exception {
        // A controller, unlike Looping.open, lets the test pause and resume the chat later.
        ActivityController<ChatActivity> screen = Looping.start(ChatActivity.class, chatIntent());
        ChatActivity chat = screen.get();
        // External storage is reported as mounted before the voice button is used.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        chat.findViewById(R.id.iv_set_mode_voice).performClick();
        // Lets the press-to-speak button appear after switching to voice mode, before it is
        // touched.
        Looping.frames(50);
        View talk = chat.findViewById(R.id.btn_press_to_speak);
        touch(talk, MotionEvent.ACTION_DOWN);
        // the microphone fills the recording the chat started
        VoiceRecorder recorder = ReflectionHelpers.getField(chat, "voiceRecorder");
        // The recorder chose this path on ACTION_DOWN. The test writes 2048 bytes there in place
        // of a microphone.
        File recording = new File(recorder.getVoiceFilePath());
        FileOutputStream out = new FileOutputStream(recording);
        out.write(new byte[2048]);
        out.close();
        Looping.frames(100);
        Thread.sleep(1100); // held over a second as the recorder's clock (the wall clock) counts it
        touch(talk, MotionEvent.ACTION_UP);
        View list = chat.findViewById(R.id.list);
        // Releasing the button sends the voice message. The test waits until a voice row shows.
        Looping.waitUntil(() -> find(list, R.id.iv_voice) != null);

        screen.pause(); // covered by another screen, then back
        screen.resume();
        // Robolectric's media player needs known info for this file: a 2000 ms duration and no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording.getPath()),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        find(list, R.id.iv_voice).performClick();
        // Playback is read from VoicePlayClickListener's static isPlaying flag.
        assertTrue(VoicePlayClickListener.isPlaying);
    }
}
