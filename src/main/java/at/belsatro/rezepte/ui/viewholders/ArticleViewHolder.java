/*
 * Shows one article card in a RecyclerView list. bind fills the image, title and headline and
 * stores the article, and the click listener attached in newInstance opens an ArticleFragment for
 * whatever article is stored at tap time. The constructor is private, so holders come only from
 * newInstance. The image height is set once from a shared dimension.
 */
package at.belsatro.rezepte.ui.viewholders;

import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.model.rest.Image;
import at.belsatro.rezepte.data.model.rest.article.Article;
import at.belsatro.rezepte.ui.article.ArticleFragment;
import at.belsatro.rezepte.ui.core.Alpha8DrawableCache;
import at.belsatro.rezepte.ui.core.TypefacesHelper;
import at.belsatro.rezepte.ui.core.listeners.PicassoOnScrollListener;
import at.belsatro.rezepte.ui.core.listeners.StateOnClickListener;
import at.belsatro.rezepte.utils.Utils;

import com.squareup.picasso.Picasso;

public class ArticleViewHolder extends RecyclerView.ViewHolder {
    private ImageView image;
    private TextView title;
    private TextView headline;
    private View view;

    /**
     * Set by bind and read by the click listener, so taps follow the item that was last bound.
     */
    Article article;

    public static ArticleViewHolder newInstance(View v) {
        final ArticleViewHolder holder = new ArticleViewHolder(v);
        // The fragment manager is looked up once when the holder is created; the cast requires an
        // AppCompatActivity context.
        final FragmentManager supportFragmentManager = ((AppCompatActivity) v.getContext())
                .getSupportFragmentManager();
        holder.view.setOnClickListener(new StateOnClickListener() {

            @Override
            public void onViewClick(View view) {
                // An exit animation of 0 means the list leaves without animating, and the back
                // stack entry lets Back return to it.
                supportFragmentManager
                        .beginTransaction()
                        .setCustomAnimations(R.anim.pull_from_right, 0, R.anim.abc_fade_in,
                                R.anim.push_to_right)
                        .replace(R.id.content_drawer_replacement, ArticleFragment.newInstance(holder.article))
                        .addToBackStack(null).commit();
                // Runs the queued replace immediately rather than on a later pass.
                supportFragmentManager.executePendingTransactions();
            }
        });
        return holder;
    }

    private ArticleViewHolder(View v) {
        super(v);
        view = v;
        image = (ImageView) v.findViewById(R.id.image);
        title = (TextView) v.findViewById(R.id.title);
        headline = (TextView) v.findViewById(R.id.headline);
        title.setTypeface(TypefacesHelper.getTypeface(BelsatroApp.getInstance(), "fonts/volkhov_bold.ttf"));
        handleSize();
    }

    private void handleSize() {
        // The same height is passed to resize in bind, so the loaded bitmap matches the view.
        image.getLayoutParams().height = Utils.Dimension.getBelsatroImageHeight();
    }

    public void bind(Article article) {
        this.article = article;
        Image image = article.getImage();
        // A null image loads a null path, so only the placeholder shows; the bitmap is
        // center-cropped to the card size and never scaled up.
        Picasso.with(BelsatroApp.getInstance())
                .load((image != null ? image.getStandardUrl() : (String)null))
                .placeholder(Alpha8DrawableCache.getDrawable(Alpha8DrawableCache.PLACEHOLDER))
                .resize(Utils.Dimension.getCardImageWidth(), Utils.Dimension.getBelsatroImageHeight())
                .centerCrop()
                .onlyScaleDown()
                .noFade()
                .tag(PicassoOnScrollListener.getTag())
                .into(this.image);
        title.setText(article.getTitle());
        headline.setText(article.getHeadline());
    }

}
