/*
 * Connects each view field of ArticleFragment to its view by id and clears them again. The
 * constructor looks up every required view in the inflated layout and assigns it to the target,
 * and ButterKnife fails if a view is missing or has another type. unbind nulls those fields and
 * the target, so a second call throws.
 */
package at.belsatro.rezepte.ui.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import at.belsatro.rezepte.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

public class ArticleFragment_ViewBinding<T extends ArticleFragment> implements Unbinder {
  protected T target;

  public ArticleFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", CircleProgressBar.class);
    target.mNoConnectionImageView = Utils.findRequiredViewAsType(source, R.id.noConnectionImageView, "field 'mNoConnectionImageView'", ImageView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.articleScroller, "field 'mScrollView'", ScrollView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.articleImage, "field 'mImage'", ImageView.class);
    target.mImageCredits = Utils.findRequiredViewAsType(source, R.id.articleImageCredits, "field 'mImageCredits'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.articleSubTitle, "field 'mTitle'", TextView.class);
    target.mHeadline = Utils.findRequiredViewAsType(source, R.id.articleHeadline, "field 'mHeadline'", TextView.class);
    target.mLead = Utils.findRequiredViewAsType(source, R.id.articleLead, "field 'mLead'", TextView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.articleText, "field 'mText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The cleared target marks a finished unbind, so a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProgressBar = null;
    target.mNoConnectionImageView = null;
    target.mScrollView = null;
    target.mImage = null;
    target.mImageCredits = null;
    target.mTitle = null;
    target.mHeadline = null;
    target.mLead = null;
    target.mText = null;

    this.target = null;
  }
}
