/*
 * Builds on the text pager. The base class inflates and attaches each card, and then a zoomable
 * image is appended below its text. Every image starts as the placeholder drawable. A tap hands
 * the listener the tapped view, the page position and the image view itself.
 */
package elderex.hindi.hindisaxshayari;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.jsibbold.zoomage.ZoomageView;

import java.util.ArrayList;

import elderex.hindi.hindisaxshayari.OnlineShayri.OnlineCata.Shayri;

/**
 * The pages of ElderexPagerAdapter, each with an image below its text; a tap on the image calls
 * the listener with that image.
 */
public class OnlinePagerAdapter extends ElderexPagerAdapter {
    /**
     * Called from every page's image; it must be non-null before a tap.
     */
    private ImageClickListener listener;

    public interface ImageClickListener {
        void onImageClick(View view, int position, ZoomageView imageView);
    }

    public OnlinePagerAdapter(Context context, ArrayList<Shayri> items, int id, ImageClickListener listener) {
        super(context, items, id);
        this.listener = listener;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // The base call has already added the page to the container, so the image joins a page
        // that is attached.
        View page = (View) super.instantiateItem(container, position);
        // A new image view is made for each page; destroyItem removes it along with its page.
        final ZoomageView imageView = new ZoomageView(context);
        imageView.setImageResource(R.drawable.image_placeholder);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured for each page, so each image reports its own page.
                listener.onImageClick(view, position, imageView);
            }
        });
        // 200 dp converted to pixels: at density 2.0 this is 400 px, at 1.5 it is 300.
        int height = (int) (200 * context.getResources().getDisplayMetrics().density);
        ((ViewGroup) page.findViewById(R.id.relative_main)).addView(imageView,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        return page;
    }
}
