/*
 * Checks the favourites screen against the real SQLite store. With saved entries the empty message
 * is hidden, the list shows ad rows among the favourites, and a tap opens the pager with the whole
 * list. With none, the message shows and no adapter is set. Rows are tapped by dispatching a down
 * and up touch pair to the list, so the tap goes through the list's touch handling.
 */
package elderex.hindi.hindisaxshayari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    @Test
    public void savedFavouritesListWithAdRowsAndATapOpensThePager() {
        FavoriteDao dao = new FavoriteDao(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 6; i++) {
            // Six distinct texts, so every insert succeeds under the UNIQUE rule.
            dao.addFavorite("favourite " + i);
        }
        favorite screen = Robolectric.buildActivity(favorite.class).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.txt_fav).getVisibility());
        RecyclerView list = screen.findViewById(R.id.recycleview1);
        // Layout at 1080 x 1920 creates view holders, so position 2 can be found below.
        AppHost.layOut(list);
        // Six favourites with ad rows at 0 and 6 make eight rows, which is also the size of the
        // list handed to the pager.
        OnlineListsTest.assertAdRowsAt(list, 0, 6);

        tap(list, list.findViewHolderForAdapterPosition(2).itemView);

        Intent pager = AppHost.nextStarted(Main3ActivityOnline.class);
        assertEquals("favorite", pager.getStringExtra("activity"));
        // Position 2 counts ad rows, so it holds the second favourite, since only 0 and 6 are ads.
        assertEquals(2, pager.getIntExtra("position", -1));
        assertEquals(8, ((ArrayList<?>) pager.getSerializableExtra("List")).size());
    }

    @Test
    public void withoutFavouritesTheEmptyMessageShows() {
        favorite screen = Robolectric.buildActivity(favorite.class).setup().get();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.txt_fav).getVisibility());
        // No adapter at all, rather than an empty one, when nothing is saved.
        assertNull(((RecyclerView) screen.findViewById(R.id.recycleview1)).getAdapter());
    }

    private static void tap(RecyclerView list, View row) {
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down at the same point, well short of a long press, so it
        // reads as one tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
