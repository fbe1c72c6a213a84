/*
 * Backs a ViewPager with one inflated card per shayari in the given list. A page is built when the
 * pager asks for a position and removed when the pager drops it. The page view itself is the key
 * object, so isViewFromObject compares identity, and getCount reads the list's size on each call.
 */
package elderex.hindi.hindisaxshayari;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import elderex.hindi.hindisaxshayari.OnlineShayri.OnlineCata.Shayri;

/**
 * A page per shayari, its text shown as the list cards show it: HTML without "<br/>" tags.
 */
public class ElderexPagerAdapter extends PagerAdapter {
    /**
     * Package-visible so OnlinePagerAdapter can build its image view with the same context.
     */
    Context context;
    private List<Shayri> items;

    /** The id is not used: pages follow the list. */
    public ElderexPagerAdapter(Context context, List<Shayri> items, int id) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.cardview_shayri, container, false);
        TextView textView = page.findViewById(R.id.Name);
        // The "<br/>" tags are removed before parsing, so those breaks vanish rather than becoming
        // new lines; for example "a<br/>b" shows as "ab".
        textView.setText(HtmlCompat.fromHtml(items.get(position).getText().replace("<br/>", ""),
                HtmlCompat.FROM_HTML_MODE_LEGACY));
        // The page must be attached here; the pager does not add the returned object itself.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes exactly the view that instantiateItem returned for this position.
        container.removeView((View) object);
    }
}
