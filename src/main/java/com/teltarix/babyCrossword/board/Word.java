package com.teltarix.babyCrossword.board;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;

import com.teltarix.babyCrossword.RawResourceIds;
import com.teltarix.babyCrossword.state.GameState;
import com.teltarix.graphicCrossWord.lite.R;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Locale;

// One placed word. Its image and audio resource ids are looked up once by field name
// via reflection. getImage() renders the clue tile and caches it until the size changes.
public class Word {

    public final int x;
    public final int y;
    public final int direction; // 1 = horizontal, 2 = vertical
    public final String answer;

    private final int imageId; // 0 means no image — fall back to icon from filesystem
    private final int audioId; // 0 means play the OGG file from the files directory

    private MediaPlayer player = null;

    private int cachedWidth  = 0;
    private int cachedHeight = 0;
    private Bitmap cachedImage = null;

    public int status; // 1 = incomplete, 2 = solved, 3 = has a wrong letter

    private Word(int posX, int posY, int dir, String ans, int ico, int aud) {
        // x and y come from posX and posY; they index cells[x][y] in Board.
        x         = posX;
        y         = posY;
        direction = dir;
        answer    = ans;
        imageId   = ico;
        audioId   = aud;
    }

    public Word(int posX, int posY, int dir, String ans, String ico) {
        this(posX, posY, dir, ans, getIcoId(ico), getAudioId(ico));
    }

    // Returns the audio resource id for this word, or 0 if none is defined.
    private static int getAudioId(String ico) {
        // Drops the first three characters: "ico_dog" becomes "aud_dog". Requires ico to have at
        // least 3 characters, otherwise substring throws.
        String resName = "aud" + ico.substring(3).trim();
        try {
            RawResourceIds ids = new RawResourceIds();
            // A missing field means no built-in audio and yields 0. Reflection failures are
            // printed and also yield 0.
            Field f = ids.getClass().getDeclaredField(resName);
            return f.getInt(ids);
        } catch (NoSuchFieldException ex) {
            return 0;
        } catch (IllegalAccessException ex) {
            ex.printStackTrace();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    // Returns true if any audio source exists for this word: a built-in resource or an
    // OGG file on the filesystem.
    public static boolean hasAudioFile(Context ctx, String ico) {
        if (getAudioId(ico) != 0) return true;
        // The file is <filesDir>/res/aud_<name>.ogg for "ico_<name>", the name getPlayer loads.
        String path = ctx.getFilesDir().getAbsolutePath() + "/res/aud" + ico.substring(3).trim() + ".ogg";
        return new File(path).exists();
    }

    // Returns the image resource id for this word, or 0 if none is defined.
    private static int getIcoId(String ico) {
        try {
            R.drawable ids = new R.drawable();
            // The image lookup uses the whole trimmed ico name as the field name.
            Field f = ids.getClass().getDeclaredField(ico.trim());
            return f.getInt(ids);
        } catch (NoSuchFieldException ex) {
            return 0;
        } catch (IllegalAccessException ex) {
            ex.printStackTrace();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    // Returns true if any image source exists for this word: a built-in resource or a
    // PNG on the filesystem.
    public static boolean hasImageFile(Context ctx, String ico) {
        if (getIcoId(ico) != 0) return true;
        String path = ctx.getFilesDir().getAbsolutePath() + "/res/" + ico + ".png";
        return new File(path).exists();
    }

    // Renders the word's clue tile at the given size; the result is cached until the size changes.
    public Bitmap getImage(Context ctx, int width, int height) {
        // The cache is keyed only on size, because imageId, answer and direction are final.
        if (cachedImage == null || width != cachedWidth || height != cachedHeight) {
            TileRenderer renderer = new TileRenderer();
            if (imageId != 0) {
                cachedImage = renderer.drawImageWithArrow(ctx, width, height, imageId, direction);
            } else {
                // The fallback icon file is named after the answer, not the ico name.
                cachedImage = renderer.drawIcon(ctx, width, height, answer, direction);
            }
            cachedWidth  = width;
            cachedHeight = height;
        }
        return cachedImage;
    }

    // Returns the player for this word, or null when sound effects are off and
    // skipSoundFx is false.
    public MediaPlayer getPlayer(Context ctx, boolean skipSoundFx) {
        // Passing skipSoundFx = true returns a player even when sound effects are turned off.
        if (!GameState.getCurrent().soundEffects && !skipSoundFx) {
            return null;
        }
        // The player is created once and reused. MediaPlayer.create returns null on failure, so a
        // failed creation is retried on the next call.
        if (player == null) {
            if (audioId != 0) {
                player = MediaPlayer.create(ctx, audioId);
            } else {
                String path = ctx.getFilesDir().getAbsolutePath() + "/res/aud_"
                        + answer.toLowerCase(Locale.ROOT) + ".ogg";
                player = MediaPlayer.create(ctx, Uri.parse(path));
            }
        }
        return player;
    }
}
