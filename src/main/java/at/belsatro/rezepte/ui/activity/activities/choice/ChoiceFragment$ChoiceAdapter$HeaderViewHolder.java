package at.belsatro.rezepte.ui.activity.activities.choice;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import at.belsatro.rezepte.data.model.rest.activity.ActivityItem;
import at.belsatro.rezepte.utils.Utils$UI;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Locale;

import org.ocpsoft.prettytime.PrettyTime;

/**
 * Header row showing the category image, title, text, end time and an optional link.
 */
public class ChoiceFragment$ChoiceAdapter$HeaderViewHolder extends RecyclerView.ViewHolder {

	private static final PrettyTime PRETTY_TIME = new PrettyTime(new Locale("de", "ACTIVITY"));

	@BindView
	protected ImageView titleImage;
	@BindView
	protected TextView title;
	@BindView
	protected TextView description;
	@BindView
	protected TextView link;
	@BindView
	protected ImageView timeImage;
	@BindView
	protected TextView time;

	protected View view;

	public ChoiceFragment$ChoiceAdapter$HeaderViewHolder(View v) {
		super(v);
		view = v;
		ButterKnife.bind(this, view);

		Utils$UI.setImageResource(timeImage, 2130837678);
		// Without this movement method, tapping the anchor set in bind() would not open the link.
		link.setMovementMethod(LinkMovementMethod.getInstance());
	}

	public void bind(ActivityItem activityItem) {
		Utils$UI.setImageResource(titleImage, activityItem.getCategoryDrawableRes());
		title.setText(activityItem.getTitle());
		description.setText(activityItem.getText());
		time.setText(PRETTY_TIME.a(activityItem.getStopDateTime()
				.l()));
		String linkLabel = activityItem.getLinkLabel();
		String linkUrl = activityItem.getLinkURL();
		// The link row is shown only when both the label and the URL are non-empty.
		if (linkLabel == null || linkLabel.isEmpty()
				|| linkUrl == null || linkUrl.isEmpty()) {
			link.setVisibility(View.GONE);
		} else {
			// Built as an anchor so LinkMovementMethod opens linkUrl on tap, with linkLabel as the
			// visible text.
			link.setText(Html.fromHtml(
					"<a href=\"" + linkUrl + "\">" + linkLabel + "</a>"));
			link.setVisibility(View.VISIBLE);
		}
	}

}
