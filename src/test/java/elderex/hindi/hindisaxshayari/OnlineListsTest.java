/*
 * Exercises the online category and shayari screens against the local test server, which is
 * started before each test. loadedList waits until a screen has set its adapter, then lays the
 * list out so view holders exist; openShayri builds the shayari screen for a category id. The
 * tests cover the grid, reloads that swap in a new adapter while the old one keeps its rows, the
 * extras each tap passes on, where ad rows go, and the not-found dialog for an empty category.
 * assertAdRowsAt is shared with the favourites test.
 */
package elderex.hindi.hindisaxshayari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import elderex.hindi.hindisaxshayari.OnlineCata.OnlineCata;
import elderex.hindi.hindisaxshayari.OnlineShayri.OnlineCata.OnlineShayri;

@RunWith(RobolectricTestRunner.class)
public class OnlineListsTest {

    @Before
    public void startServer() {
        AppHost.startServer();
    }

    /**
     * Layout comes after the wait, so rows of the adapter just set get view holders.
     */
    private static RecyclerView loadedList(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        AppHost.waitFor(() -> list.getAdapter() != null);
        AppHost.layOut(list);
        return list;
    }

    /**
     * The name extra is the same for every call; only the category id varies.
     */
    private static OnlineShayri openShayri(int category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlineShayri.class)
                .putExtra("cata", category).putExtra("cataname", "प्यार शायरी");
        return Robolectric.buildActivity(OnlineShayri.class, intent).setup().get();
    }

    @Test
    public void categoriesShowInTwoColumnsAndATapOpensTheirShayari() throws Exception {
        OnlineCata screen = Robolectric.buildActivity(OnlineCata.class).setup().get();
        RecyclerView list = loadedList(screen);
        // Four items in a two-column grid: an ad row at 0 and three categories.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(4, list.getAdapter().getItemCount());

        RecyclerView.Adapter<?> shown = list.getAdapter();
        screen.loadCatalog();
        screen.loadCatalog();
        // While both reloads run, the shown adapter keeps its four items, so a reload does not
        // clear the screen.
        assertEquals(4, shown.getItemCount());
        Thread.sleep(1500);
        // A finished reload shows up as a new adapter object, not as a change to the old one.
        AppHost.waitFor(() -> list.getAdapter() != shown);
        AppHost.layOut(list);
        assertEquals(4, list.getAdapter().getItemCount());
        View card = list.findViewHolderForAdapterPosition(2).itemView;
        // With the ad row at 0, position 2 is the second category, id 2.
        assertEquals("दर्द शायरी", ((TextView) card.findViewById(R.id.Name)).getText().toString());
        ImageView photo = card.findViewById(R.id.img_photo);
        // The category image comes over the network, so the check waits until the view has a
        // drawable.
        AppHost.waitFor(() -> photo.getDrawable() != null);

        card.findViewById(R.id.relative_main).performClick();

        Intent open = AppHost.nextStarted(OnlineShayri.class);
        assertEquals(2, open.getIntExtra("cata", 0));
        // The tapped category's id and name are passed on, not its list position.
        assertEquals("दर्द शायरी", open.getStringExtra("cataname"));
    }

    @Test
    public void aCategoryListsItsShayariAndATapOpensThePagerWithTheWholeList() {
        OnlineShayri screen = openShayri(1);
        RecyclerView list = loadedList(screen);
        // Nine items: ad rows at 0 and 6 around seven shayari.
        assertEquals(9, list.getAdapter().getItemCount());

        RecyclerView.Adapter<?> shown = list.getAdapter();
        screen.loadShayri();
        // The reload leaves the shown adapter's nine items in place until its replacement arrives.
        assertEquals(9, shown.getItemCount());
        AppHost.waitFor(() -> list.getAdapter() != shown);
        AppHost.layOut(list);
        assertEquals(9, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.relative_main).performClick();

        Intent pager = AppHost.nextStarted(Main3ActivityOnline.class);
        assertEquals(2, pager.getIntExtra("position", -1));
        // Position 2 is the second shayari of category 1, id 102.
        assertEquals(102, pager.getIntExtra("id", 0));
        assertEquals(1, pager.getIntExtra("cata", 0));
        // The pager gets all nine items, ad rows included, so position 2 lines up with the list.
        assertEquals(9, ((ArrayList<?>) pager.getSerializableExtra("List")).size());
    }

    @Test
    public void adRowsStandBeforeEverySixthCategoryAndEveryFifthShayari() throws Exception {
        StringBuilder data = new StringBuilder();
        // Seven category objects with ids 1 to 7 and names c1 to c7.
        for (int i = 1; i <= 7; i++) {
            data.append(i > 1 ? "," : "").append("{\"category_id\":\"").append(i)
                    .append("\",\"name\":\"c").append(i).append("\",\"photo\":\"p.png\",\"create_on\":\"d\"}");
        }
        RecyclerView categories;
        // answerAll redirects the proxy port only for this block; the screen is built and its
        // response awaited inside it, and then the usual test server is back.
        try (AutoCloseable sevenCategories = AppHost.answerAll(200,
                "{\"status\":\"1\",\"message\":\"ok\",\"IMAGE_URL\":\"http://203.0.113.10/static_store/images/\",\"data\":[" + data + "]}")) {
            categories = loadedList(Robolectric.buildActivity(OnlineCata.class).setup().get());
        }
        // Seven categories plus two ad rows, one at 0 and one at 7 before the seventh category,
        // make 9.
        assertEquals(9, categories.getAdapter().getItemCount());
        assertAdRowsAt(categories, 0, 7);

        // Category 1's seven shayari get ad rows at 0 and at 6, so an ad row comes before the
        // sixth shayari.
        assertAdRowsAt(loadedList(openShayri(1)), 0, 6);
    }

    static void assertAdRowsAt(RecyclerView list, int... adRows) {
        ArrayList<Integer> found = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // View type 1 marks an ad row in every list this helper is used on.
            if (list.getAdapter().getItemViewType(i) == 1) {
                found.add(i);
            }
        }
        // Compared as strings, so a failure prints both position lists.
        assertEquals(Arrays.toString(adRows), found.toString());
    }

    @Test
    public void aCategoryWithoutRowsShowsNotFoundAndNotNowCloses() {
        // Category 99 has no rows at the test server, so the screen opens its not-found dialog.
        OnlineShayri screen = openShayri(99);
        // waitFor returns once a dialog exists, and that dialog is the result.
        Dialog dialog = AppHost.waitFor(ShadowDialog::getLatestDialog);
        assertEquals("Shayri Not Found !!", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());

        dialog.findViewById(R.id.btn_notnow).performClick();

        // Not now closes the dialog and finishes the screen.
        assertTrue(screen.isFinishing());
    }
}
