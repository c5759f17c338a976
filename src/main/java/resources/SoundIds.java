package resources;

import com.cyrerel.spider.R;

/**
 * Raw sound resource identifiers: bgm is the move sound, deal the win sound.
 */
public abstract class SoundIds {
    /**
     * Tests pass these ids to wasResourcePlayed, so they must be the ids the activity plays.
     */
    public static int bgm = R.raw.move;
    public static int deal = R.raw.win;
}
