/*
 * Renders one social feed entry as a card: user name, post time as relative German text, HTML
 * body, avatar, and a feed image loaded with Picasso. The image and share listeners are set once
 * in the constructor and read the socialFeed field, which bind replaces each time the holder is
 * reused, so they act on the entry shown at click time. Tapping the image opens it in a dialog.
 * The share icon records a gesture, posts an "app_share" user action when logged in via OAuth, and
 * opens a share chooser with the entry's link.
 */
package at.belsatro.rezepte.ui.socialfeed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatDrawableManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import at.belsatro.rezepte.BelsatroApp;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.model.rest.feed.SocialFeed;
import at.belsatro.rezepte.data.network.RequestParams;
import at.belsatro.rezepte.data.network.retrofit.event.request.GenericBelsatroLoadDataEvent;
import at.belsatro.rezepte.data.network.retrofit.event.request.BelsatroLoadDataEnum;
import at.belsatro.rezepte.data.preferences.SPManager;
import at.belsatro.rezepte.ui.core.Alpha8DrawableCache;
import at.belsatro.rezepte.ui.core.ImageDialogFragment;
import at.belsatro.rezepte.ui.core.listeners.PicassoOnScrollListener;
import at.belsatro.rezepte.ui.core.listeners.StateOnClickListener;
import at.belsatro.rezepte.utils.Utils;

import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.ocpsoft.prettytime.PrettyTime;

class SocialFeedViewHolder extends RecyclerView.ViewHolder {

    /**
     * Shared by all holders; it formats dates as relative time in German.
     */
    private static final PrettyTime PRETTY_TIME = new PrettyTime(new Locale("de"));
    /**
     * The Z pattern expects a numeric zone offset such as +0100. Server strings in any other form
     * end up in the ParseException branch of bind.
     */
    private static final SimpleDateFormat DATE_TIME_FORMAT_SERVER = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
    public final TextView headerText;
    public final TextView subHeaderText;
    public final TextView descriptionText;
    public final ImageView shareImageView;
    public final ImageView iconImageView;
    public final ImageView feedImage;

    /**
     * Null until bind first runs. The click listeners rely on bind having been called before a
     * click.
     */
    SocialFeed socialFeed = null;

    public SocialFeedViewHolder(View itemView) {
        super(itemView);
        headerText = (TextView) itemView.findViewById(R.id.adapter_item_socialfeed_header);
        subHeaderText = (TextView) itemView.findViewById(R.id.adapter_item_socialfeed_subheader);
        descriptionText = (TextView) itemView.findViewById(R.id.adapter_item_socialfeed_description_text);

        iconImageView = (ImageView) itemView.findViewById(R.id.adapter_item_socialfeed_icon_image);
        shareImageView = (ImageView) itemView.findViewById(R.id.adapter_item_socialfeed_description_share);

        feedImage = (ImageView) itemView.findViewById(R.id.adapter_item_socialfeed_pic);
        // Fixes the image height once per holder; bind resizes the image to this same height.
        feedImage.getLayoutParams().height = Utils.Dimension.getBelsatroImageHeight();

        // The item view's context must be an AppCompatActivity, otherwise this cast throws.
        AppCompatActivity activity = (AppCompatActivity) itemView.getContext();
        final FragmentManager supportFragmentManager = activity.getSupportFragmentManager();

        feedImage.setOnClickListener(new StateOnClickListener() {
            @Override
            public void onViewClick(View view) {
                ImageDialogFragment dialogFragment = ImageDialogFragment.newInstance(socialFeed.getImageUrl(), socialFeed.getUserName());
                dialogFragment.show(supportFragmentManager, "dialog");
            }
        });

        // Sets the share icon's image (the "like" drawable).
        Utils.UI.setImageResource(shareImageView, R.drawable.ic_fb_like);
        shareImageView.setOnClickListener(v -> {

            BelsatroApp.getTracker().Gestures().add("Pinnwand Share " + socialFeed.getUserName()).sendTouch();

            // The user action request is sent only while the stored OAuth flag is true. The share
            // chooser opens either way.
            if (SPManager.loadBoolean("OAUTH_LOGGED_IN", false)) {
                RequestParams params = new RequestParams();
                params.put("user_action", "app_share");
                BelsatroApp.getBus().post(new GenericBelsatroLoadDataEvent<>(BelsatroLoadDataEnum.POST_USER_ACTION, params));
            }

            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, v.getResources().getString(R.string.fb_share_title));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, socialFeed.getLinkUrl());
            sharingIntent.setType("text/plain");
            v.getContext().startActivity(Intent.createChooser(sharingIntent, v.getResources().getText(R.string.fb_share_chooser)));
        });
    }

    public void bind(final SocialFeed entry) {
        socialFeed = entry;
        headerText.setText(entry.getUserName());
        // Set in bind, capturing this entry. The activity is started from the application context,
        // which requires FLAG_ACTIVITY_NEW_TASK.
        headerText.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(entry.getLinkUrl()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BelsatroApp.getInstance().startActivity(intent);
        });
        descriptionText.setText(Html.fromHtml(entry.getText()));
        try {
            // If the timestamp cannot be parsed, the raw server string is shown instead.
            Date parsedDate = DATE_TIME_FORMAT_SERVER.parse(entry.getCreateDateTime());
            subHeaderText.setText(PRETTY_TIME.format(parsedDate));
        } catch (ParseException e) {
            subHeaderText.setText(entry.getCreateDateTime());
        }

        // Converts 50 dp to pixels, for example 100 px at density 2.0.
        final int pixelSize = Math.round(50 * BelsatroApp.getInstance().getResources().getDisplayMetrics().density);

        // If the stub drawable cannot be loaded, including when memory runs out, the avatar
        // request goes on with a null placeholder.
        Drawable placeholder = null;
        try {
            placeholder = AppCompatDrawableManager.get().getDrawable(BelsatroApp.getInstance(), R.drawable.ic_stub);
        } catch (Exception | OutOfMemoryError e) {
        }
        // The avatar is cropped to a pixelSize square. onlyScaleDown leaves smaller images at
        // their size. The tag is the one PicassoOnScrollListener uses, so these requests can be
        // handled as a group.
        Picasso.with(BelsatroApp.getInstance()).
                load(entry.getUserImage())
                .placeholder(placeholder)
                .resize(pixelSize, pixelSize)
                .centerCrop()
                .onlyScaleDown()
                .tag(PicassoOnScrollListener.getTag())
                .into(iconImageView);

        // The feed image is cropped to the card width and the height set in the constructor.
        // noFade makes it appear without a fade-in.
        Picasso.with(BelsatroApp.getInstance()).
                load(entry.getImageUrl())
                .placeholder(Alpha8DrawableCache.getDrawable(Alpha8DrawableCache.PLACEHOLDER))
                .resize(Utils.Dimension.getCardImageWidth(), Utils.Dimension.getBelsatroImageHeight())
                .centerCrop()
                .onlyScaleDown()
                .noFade()
                .tag(PicassoOnScrollListener.getTag())
                .into(feedImage);
    }
}
