/*
 * Drives the footer row of a list feed by toggling the progress bar and the retry layout between a
 * spinner, a tappable retry message and an end-of-feed message. Tapping retry posts a
 * NetworkRetryEvent carrying the two load enums given at construction on the app bus, then shows
 * the spinner again. The end-of-feed state is one-way: it removes the retry click handler and
 * swaps the image, and no other method restores them.
 */
package at.belsatro.rezepte.ui.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.network.retrofit.event.request.BelsatroLoadDataEnum;
import at.belsatro.rezepte.data.network.retrofit.event.request.SocialLoadDataEnum;
import at.belsatro.rezepte.ui.core.Alpha8DrawableCache;
import at.belsatro.rezepte.ui.events.NetworkRetryEvent;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

public class LoadingIndicatorViewHolder extends RecyclerView.ViewHolder {

    private CircleProgressBar progressBar;
    private LinearLayout retryLayout;

    private ImageView image;
    private View view;

    public LoadingIndicatorViewHolder(View view, BelsatroLoadDataEnum ilde, SocialLoadDataEnum slde) {
        super(view);
        this.view = view;

        // Load views
        progressBar = (CircleProgressBar) view.findViewById(R.id.progress_bar);
        retryLayout = (LinearLayout) view.findViewById(R.id.network_layout);
        image = (ImageView) view.findViewById(R.id.network_image);


        // Setup
        image.setImageDrawable(Alpha8DrawableCache.getDrawable(Alpha8DrawableCache.NO_CONNECTION_LIST));

        // Add click to retry
        retryLayout.setOnClickListener(v -> {
            // Retry the network call with the LoadingEnum
            BelsatroApp.getBus().post(new NetworkRetryEvent(ilde, slde));
            // The holder switches itself to loading right after posting, without waiting for the
            // retried request.
            progressBar.setVisibility(View.VISIBLE);
            retryLayout.setVisibility(View.GONE);
        });


    }

    public void enableRetryLayout() {
        progressBar.setVisibility(View.GONE);
        retryLayout.setVisibility(View.VISIBLE);
    }

    public void enableLoadingLayout() {
        progressBar.setVisibility(View.VISIBLE);
        retryLayout.setVisibility(View.GONE);
    }

    public void enableEndOfFeedLayout() {
        enableEndOfFeedLayout(true);
    }

    /**
     * hasData chooses feed_end over feed_empty, and the no-argument overload passes true; the text
     * view is looked up again on each call.
     */
    public void enableEndOfFeedLayout(boolean hasData) {

        progressBar.setVisibility(View.GONE);
        retryLayout.setVisibility(View.VISIBLE);
        retryLayout.setClickable(false);
        retryLayout.setOnClickListener(null);
        retryLayout.setBackgroundResource(android.R.color.transparent);
        image.setImageDrawable(Alpha8DrawableCache.getDrawable(Alpha8DrawableCache.END_OF_FEED));

        TextView text = ((TextView) view.findViewById(R.id.text));
        text.setText(hasData ? R.string.feed_end : R.string.feed_empty);

    }

    public void bind() {
        // Hiding and re-showing a visible bar re-applies its visible state when the row is bound
        // again; a hidden bar stays hidden.
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
