/*
 * Shows one article, either passed in whole or fetched by id over the event bus, and keeps its
 * scroll position and content across recreation. Arguments are read in onCreate. Saved state and
 * arguments are resolved in onActivityCreated, which either renders at once through initArticle or
 * posts a GET_ARTICLE request. Bus handlers react to the response, to network errors (a
 * no-connection image) and to retries. mArticle is the shared state: while it is null, errors
 * replace the content, and once set it limits which responses are accepted.
 */
package at.belsatro.rezepte.ui.article;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.model.rest.article.Article;
import at.belsatro.rezepte.data.network.RequestParams;
import at.belsatro.rezepte.data.network.retrofit.event.RetrofitErrorEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.GenericBelsatroLoadDataEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.BelsatroLoadDataEnum;
import at.belsatro.rezepte.data.network.retrofit.event.response.ArticleResponseEvent;
import at.belsatro.rezepte.ui.core.Alpha8DrawableCache;
import at.belsatro.rezepte.ui.core.BaseFragment;
import at.belsatro.rezepte.ui.core.TypefacesHelper;
import at.belsatro.rezepte.ui.events.ActivityActivateBackLayout;
import at.belsatro.rezepte.ui.events.NetworkRetryEvent;
import at.belsatro.rezepte.ui.events.SetToolbarTitleEvent;
import at.belsatro.rezepte.utils.HtmlListTagHandler;
import at.belsatro.rezepte.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import org.parceler.Parcels;

public class ArticleFragment extends BaseFragment {

    @BindView(R.id.articleScroller)
    ScrollView mScrollView;

    @BindView(R.id.articleImage)
    ImageView mImage;

    @BindView(R.id.articleImageCredits)
    TextView mImageCredits;

    @BindView(R.id.articleSubTitle)
    TextView mTitle;

    @BindView(R.id.articleHeadline)
    TextView mHeadline;

    @BindView(R.id.articleLead)
    TextView mLead;

    @BindView(R.id.articleText)
    TextView mText;

    @BindView(R.id.progressBar)
    CircleProgressBar mProgressBar;

    @BindView(R.id.noConnectionImageView)
    ImageView mNoConnectionImageView;

    /**
     * Article being shown; null means nothing is loaded yet, which gates error display and the
     * response id filter.
     */
    Article mArticle = null;

    /**
     * Wraps the whole article under "article", so onCreate fills mArticle and onActivityCreated
     * renders it without a network request.
     */
    public static ArticleFragment newInstance(Article _article) {
        ArticleFragment frag = new ArticleFragment();
        Bundle args = new Bundle();
        args.putParcelable("article", Parcels.wrap(_article));
        frag.setArguments(args);
        return frag;
    }

    /**
     * Stores only the id under "article_id"; onActivityCreated then requests the article, because
     * no "article" argument exists.
     */
    public static ArticleFragment newInstance(int _id) {
        ArticleFragment frag = new ArticleFragment();
        Bundle args = new Bundle();
        args.putInt("article_id", _id);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Saves the scroll offset and the loaded article so a recreated fragment can restore both
     * without another request.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mScrollView != null)
            outState.putInt("scrollY", mScrollView.getScrollY());
        if (mArticle != null)
            outState.putParcelable("article", Parcels.wrap(mArticle));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the key written by newInstance(Article).
        this.mArticle = (Article) Parcels.unwrap(getArguments().getParcelable("article"));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The bound fields stay null until ButterKnife binds them to views inside v, so every view
        // access must come after this.
        View v = inflater.inflate(R.layout.fragment_article, null);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        bus.post(new ActivityActivateBackLayout());
        bus.post(new SetToolbarTitleEvent(R.string.edit_article));

        // restore window scroll index
        if (savedInstanceState != null) {
            // Queued with post so the scroll is applied on a later UI-thread pass, once the
            // restored content can be laid out; setting it now could be clamped to an empty view.
            mScrollView.post(() -> mScrollView.setScrollY(savedInstanceState.getInt("scrollY", 0)));
            // The saved article replaces the one from the arguments, so content loaded after
            // creation survives recreation.
            mArticle = (Article) Parcels.unwrap(savedInstanceState.getParcelable("article"));
        }

        // load article text from backend or from savedState
        if (mArticle != null) {
            initArticle();
        } else {
            RequestParams params = new RequestParams();
            // Falls back to id 0 when no "article_id" argument was stored.
            params.put("article_id", getArguments().getInt("article_id", 0));

            // request article
            bus.post(new GenericBelsatroLoadDataEvent<>(
                    BelsatroLoadDataEnum.GET_ARTICLE,
                    params));
        }
    }

    @Subscribe
    public void on(RetrofitErrorEvent event) {
        // Errors matter only while nothing is shown; once an article is displayed, a failed
        // request leaves it in place.
        if (mArticle == null) {
            mProgressBar.setVisibility(View.GONE);
            mScrollView.setVisibility(View.GONE);

            // The visibility check stops repeated errors from restarting the fade-in.
            if (mNoConnectionImageView.getVisibility() != View.VISIBLE) {
                mNoConnectionImageView.setImageDrawable(Alpha8DrawableCache.getDrawable(Alpha8DrawableCache.NO_CONNECTION));
                Animation anim = AnimationUtils.loadAnimation(BelsatroApp.getInstance(),
                        R.anim.fade_in);
                mNoConnectionImageView.setVisibility(View.VISIBLE);
                mNoConnectionImageView.startAnimation(anim);
            }
        }
    }

    /**
     * The request is posted again even if an article is already shown; the progress bar appears
     * only when nothing is loaded.
     */
    @Subscribe
    public void on(NetworkRetryEvent event) {
        mNoConnectionImageView.setVisibility(View.GONE);
        if (mArticle == null)
            mProgressBar.setVisibility(View.VISIBLE);

        RequestParams params = new RequestParams();
        params.put("article_id", getArguments().getInt("article_id", 0));

        // request article
        bus.post(new GenericBelsatroLoadDataEvent<>(
                BelsatroLoadDataEnum.GET_ARTICLE,
                params));
    }

    @Subscribe
    public void on(ArticleResponseEvent event) {
        // Responses without data are ignored, so the current view state (progress or
        // no-connection) stays as it is.
        if (event.getResponse().getData() == null)
            return;

        // If ArticleFragment was created with newInstance(int), mArticle is null until the
        // response arrives; otherwise only a response for the shown article is accepted.
        if (mArticle != null && mArticle.getId() != event.getResponse().getData().getId())
            return;

        // Only the drawable is cleared; the no-connection view keeps its visibility, while
        // initArticle shows the scroll view.
        mNoConnectionImageView.setImageDrawable(null);
        mArticle = event.getResponse().getData();

        initArticle();
    }

    /**
     * Needs a non-null mArticle and bound views; it is called both for saved or passed-in articles
     * and for fresh responses, and it rewrites every field each time.
     */
    private void initArticle() {
        tracker.Screens()
                .add(mArticle.getTitle() + " " + mArticle.getId())
                .setLevel2(11)
                .sendView();
        BelsatroApp.trackOewa();
        // The reveal runs only on the first render; later calls find the scroll view visible and
        // just update its content.
        if (mScrollView.getVisibility() != View.VISIBLE) {
            Animation progressAnim = AnimationUtils.loadAnimation(BelsatroApp.getInstance(), R.anim.slide_out_left);
            mProgressBar.startAnimation(progressAnim);
            // Hidden only after the animation's duration, so the slide-out plays before the bar
            // disappears.
            mProgressBar.postDelayed(() -> mProgressBar.setVisibility(View.GONE), progressAnim.getDuration());

            Animation recyclerAnim = AnimationUtils.loadAnimation(BelsatroApp.getInstance(), R.anim.content_fade_in);
            mScrollView.setVisibility(View.VISIBLE);
            mScrollView.startAnimation(recyclerAnim);
        }

        // calculate image size
        int imageWidth = Utils.Dimension.getDeviceWidth();
        // Height follows width by a fixed factor, for example width 1080 gives round(836.13) =
        // 836.
        int imageHeight = Math.round(0.7741935f * imageWidth);
        // set image height
        mImage.getLayoutParams().height = imageHeight;

        // onlyScaleDown keeps Picasso from enlarging images smaller than the target size, and
        // centerCrop fills the bounds once scaled.
        Picasso
                .with(BelsatroApp.getInstance())
                .load(mArticle.getImage() != null ? mArticle.getImage().getStandardUrl() : null)
                .placeholder(Alpha8DrawableCache.getDrawable(Alpha8DrawableCache.PLACEHOLDER))
                .resize(imageWidth, imageHeight)
                .onlyScaleDown()
                .centerCrop()
                .noFade()
                .into(mImage);

        // set image credits
        String imageCredits = mArticle.getImage() != null ? mArticle.getImage().getAuthor() : null;
        // If the author is missing or empty, the credits view keeps whatever text it already had.
        if (imageCredits != null && !imageCredits.isEmpty()) {
            imageCredits = "\u00A9 " + imageCredits;
            mImageCredits.setText(imageCredits);
        }

        // set article title and headline
        mTitle.setTypeface(TypefacesHelper.getTypeface(BelsatroApp.getInstance(), "fonts/volkhov_bold.ttf"));
        mTitle.setText(mArticle.getTitle());
        mHeadline.setText(mArticle.getHeadline());

        // set article html content, trim extra line breaks
        mLead.setMovementMethod(LinkMovementMethod.getInstance());
        // HtmlListTagHandler receives the tags Html.fromHtml does not handle itself.
        Spanned spannableLead = Html.fromHtml(mArticle.getLead(), null, new HtmlListTagHandler());
        // Html.fromHtml leaves trailing line breaks after block tags; cutting after the last
        // non-whitespace character removes them and keeps the spans.
        CharSequence formattedLead = spannableLead.subSequence(0, trailingTrimmedEnd(spannableLead));
        mLead.setText(formattedLead);

        // set article html content, trim extra line breaks
        mText.setMovementMethod(LinkMovementMethod.getInstance());
        Spanned spannableText = Html.fromHtml(mArticle.getText(), null, new HtmlListTagHandler());
        CharSequence formattedText = spannableText.subSequence(0, trailingTrimmedEnd(spannableText));
        mText.setText(formattedText);
    }

    /**
     * Returns the length with trailing characters at or below ' ' removed. For example, "abc\n\n"
     * gives 3, and an empty or all-whitespace sequence gives 0.
     */
    private static int trailingTrimmedEnd(CharSequence s) {
        int end = s.length();
        while (end > 0 && s.charAt(end - 1) <= ' ')
            end--;
        return end;
    }
}
