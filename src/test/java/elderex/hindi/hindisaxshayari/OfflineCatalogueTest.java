/*
 * Checks the offline path. The category screen reads its rows from the local database, and a tap
 * opens the shayari list with that category's id and name. The list screen shows the category's
 * shayari under its name.
 */
package elderex.hindi.hindisaxshayari;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OfflineCatalogueTest {

    @Test
    public void categoriesComeFromTheDatabaseAndATapOpensTheirList() {
        // No server is started here; the rows come only from the local database.
        cataActivity screen = Robolectric.buildActivity(cataActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        AppHost.layOut(list);
        // The database holds three categories.
        assertEquals(3, list.getAdapter().getItemCount());

        // The click goes to relative_main inside the row, the view tapped in the app.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.relative_main).performClick();

        Intent open = AppHost.nextStarted(Main2Activity.class);
        // The second row carries category id 2 and the name Sad Shayari.
        assertEquals(2, open.getIntExtra("cata", 0));
        assertEquals("Sad Shayari", open.getStringExtra("cataname"));
    }

    @Test
    public void aCategoryListsItsShayariFromTheDatabaseUnderItsName() {
        // The name is given with a newline to check how the heading shows it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Main2Activity.class)
                .putExtra("cata", 2).putExtra("cataname", "Sad\nShayari");
        Main2Activity screen = Robolectric.buildActivity(Main2Activity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        AppHost.layOut(list);

        // The heading drops the newline, so "Sad\nShayari" shows as "SadShayari".
        assertEquals("SadShayari", ((TextView) screen.findViewById(R.id.txt_name)).getText().toString());
        // Category 2 has two shayari and no ad rows in this list.
        assertEquals(2, list.getAdapter().getItemCount());
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.Name);
        // The first row shows the stored text for category 2 as it is in the database.
        assertEquals("खामोश रातों में यादें बोलती हैं,आँखें वो बातें जो लब न खोलती हैं।", first.getText().toString());
    }
}
