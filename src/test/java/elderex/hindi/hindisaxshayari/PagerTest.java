package elderex.hindi.hindisaxshayari;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jsibbold.zoomage.ZoomageView;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import elderex.hindi.hindisaxshayari.OnlineShayri.OnlineCata.Shayri;

@RunWith(RobolectricTestRunner.class)
public class PagerTest {
    /**
     * The Robolectric application; the clipboard service and FavoriteDao are both reached through
     * it.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** A list as the online list hands it on: ad rows before entries 0 and 5. */
    private static ArrayList<Shayri> onlineList() {
        ArrayList<Shayri> list = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            if (i % 5 == 0) {
                list.add(new Shayri("ad"));
            }
            // Only entry 1 holds an apostrophe, so the favourite test can check how such text is
            // stored.
            list.add(new Shayri(i == 1 ? "dil's line 1" : "line " + i));
        }
        return list;
    }

    private Main3ActivityOnline openOnlinePager(int position) {
        Intent intent = new Intent(app, Main3ActivityOnline.class).putExtra("activity", "main2activity")
                .putExtra("position", position).putExtra("id", 101).putExtra("cata", 1).putExtra("List", onlineList());
        Main3ActivityOnline pager = Robolectric.buildActivity(Main3ActivityOnline.class, intent).setup().get();
        // pageImage walks the pager's child views, so the opened screen's views are laid out here
        // first.
        AppHost.layOut(pager.getWindow().getDecorView());
        return pager;
    }

    /**
     * Compares icons by the resource id the drawable was created from, read through Robolectric's
     * shadow, not by pixels.
     */
    private static int iconOf(Activity screen) {
        return shadowOf(((ImageView) screen.findViewById(R.id.imgFav)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void favouriteToggleAddsThenRemovesWithItsIcon() {
        Main3ActivityOnline pager = openOnlinePager(2);
        FavoriteDao favorites = new FavoriteDao(app);

        pager.findViewById(R.id.imgFav).performClick();
        // The test expects the stored text to have the apostrophe replaced by a space.
        assertTrue(favorites.isFavorite("dil s line 1"));
        // Adding the favourite switches the icon to ic_unfav; removing it at the second click
        // switches it back to ic_fav.
        assertEquals(R.mipmap.ic_unfav, iconOf(pager));
        assertEquals("Favorite", ShadowToast.getTextOfLatestToast());

        pager.findViewById(R.id.imgFav).performClick();
        assertFalse(favorites.isFavorite("dil s line 1"));
        assertEquals(R.mipmap.ic_fav, iconOf(pager));
        assertEquals("Unfavorite", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyAndShareTakeTheCurrentPagesText() {
        Main3ActivityOnline pager = openOnlinePager(3);

        pager.findViewById(R.id.imgCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("line 2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        pager.findViewById(R.id.imgShare).performClick();
        // The started intent carries the share intent in EXTRA_INTENT, as a chooser intent does,
        // so the text is read from that inner intent.
        Intent share = shadowOf(pager).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("\nline 2\n", share.getStringExtra(Intent.EXTRA_TEXT));

        ArrayList<Shayri> list = new ArrayList<>();
        list.add(new Shayri("first line"));
        list.add(new Shayri("second line"));
        // Opened with no "position" extra and a list with no ad rows, so the first entry is
        // expected to be the current page.
        Intent fromStart = new Intent(app, Main3ActivityOnline.class).putExtra("activity", "favorite").putExtra("List", list);
        Main3ActivityOnline firstPage = Robolectric.buildActivity(Main3ActivityOnline.class, fromStart).setup().get();
        firstPage.findViewById(R.id.imgCopy).performClick();
        assertEquals("first line", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        firstPage.findViewById(R.id.imgShare).performClick();
        share = shadowOf(firstPage).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("\nfirst line\n", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theBottomBarHidesOnAdPagesOnly() {
        Main3ActivityOnline pager = openOnlinePager(1);
        ViewPager viewPager = pager.findViewById(R.id.vpJox);
        View bottomBar = pager.findViewById(R.id.llBottom);

        viewPager.setCurrentItem(6);
        assertEquals(View.GONE, bottomBar.getVisibility());

        viewPager.setCurrentItem(7);
        assertEquals(View.VISIBLE, bottomBar.getVisibility());
    }

    @Test
    public void aTappedImageIsPickedCroppedAndShown() throws Exception {
        Main3ActivityOnline pager = openOnlinePager(1);
        ZoomageView image = pageImage(pager.findViewById(R.id.vpJox), "dil's line 1");
        image.performClick();
        IntentForResult picker = shadowOf(pager).getNextStartedActivityForResult();
        // The test expects a tap on the image to start the picker with request code 123.
        assertEquals(123, picker.requestCode);

        File picked = new File(app.getCacheDir(), "picked.png");
        // The PNG bytes of the ic_unfav resource serve as the picked image.
        try (InputStream png = app.getResources().openRawResource(R.mipmap.ic_unfav)) {
            Files.write(picked.toPath(), png.readAllBytes());
        }
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        // With no DCIM/Camera folder, the test expects an error toast and no crop request.
        assertFalse(camera.exists());
        shadowOf(pager).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals("toast_cannot_retrieve_selected_image", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pager).getNextStartedActivityForResult());

        // Once the folder exists, the same result must start UCrop with REQUEST_CROP.
        camera.mkdirs();
        shadowOf(pager).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        IntentForResult crop = shadowOf(pager).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        shadowOf(pager).receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());

        File cropped = new File(UCrop.getOutput(shadowOf(cropScreen).getResultIntent()).getPath());
        assertArrayEquals(Files.readAllBytes(picked.toPath()), Files.readAllBytes(cropped.toPath()));
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
    }

    /**
     * Searches only the pages the ViewPager has built so far and throws an AssertionError when
     * none shows the text; the image is taken as the second child of relative_main.
     */
    private static ZoomageView pageImage(ViewPager viewPager, String text) {
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View page = viewPager.getChildAt(i);
            if (((TextView) page.findViewById(R.id.Name)).getText().toString().equals(text)) {
                ViewGroup content = page.findViewById(R.id.relative_main);
                return (ZoomageView) content.getChildAt(1);
            }
        }
        throw new AssertionError("No page shows " + text);
    }

    @Test
    public void offlinePagerShowsTheCategoryFromTheDatabaseOrTheFavourites() {
        // No favourite has been saved yet in this test, so the favourites pager has no pages.
        Intent favourites = new Intent(app, Main3Activity.class).putExtra("activity", "favorite");
        Main3Activity emptyPager = Robolectric.buildActivity(Main3Activity.class, favourites).setup().get();
        assertEquals(0, ((ViewPager) emptyPager.findViewById(R.id.vpJox)).getAdapter().getCount());

        Intent category = new Intent(app, Main3Activity.class).putExtra("activity", "main2activity").putExtra("cata", 1);
        Main3Activity pager = Robolectric.buildActivity(Main3Activity.class, category).setup().get();
        // Category 1 is expected to hold three entries in the database.
        assertEquals(3, ((ViewPager) pager.findViewById(R.id.vpJox)).getAdapter().getCount());
        pager.findViewById(R.id.imgCopy).performClick();
        // The database is opened only to read the first entry of category 1 for comparison, then
        // closed again.
        ShayriDatabase db = ShayriDatabase.getInstance(app);
        db.open();
        String firstLine = db.getShayriList(1).get(0).getText();
        db.close();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(firstLine, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        pager.findViewById(R.id.imgFav).performClick();
        assertEquals(R.mipmap.ic_unfav, iconOf(pager));
        // A new screen for the same category still shows ic_unfav, so the favourite must have been
        // stored, not only drawn.
        Main3Activity reopened = Robolectric.buildActivity(Main3Activity.class, new Intent(category).putExtra("id", 1)).setup().get();
        assertEquals(R.mipmap.ic_unfav, iconOf(reopened));

        Main3Activity favouritesPager = Robolectric.buildActivity(Main3Activity.class, favourites).setup().get();
        // The single page is the entry favourited above.
        assertEquals(1, ((ViewPager) favouritesPager.findViewById(R.id.vpJox)).getAdapter().getCount());
        assertEquals(R.mipmap.ic_unfav, iconOf(favouritesPager));
    }
}
