package com.cyrerel.spider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;

import app.resources.ResourceIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void reset() throws Exception {
        GameTestSupport.resetBoard();
    }

    @Test
    public void oneSuitOptionDealsAGame() {
        MainActivity activity = GameTestSupport.startGame(1);
        int dealt = 0;
        for (int i = 0; i < 770; i++) if (SpiderBoard.cardIds[i] != -1) dealt++;
        assertEquals(54, dealt);
        assertNotEquals(-1, SpiderBoard.moveBuffer[49]);
        assertEquals(View.VISIBLE, activity.findViewById(ResourceIds.stock1).getVisibility());
    }
}
