/*
 * Sets the fragment's image field from the view with the matching id, throwing if it is missing or
 * not an ImageView, and nulls it again on unbind. A second unbind throws because the target is
 * cleared after the first.
 */
package at.belsatro.rezepte.ui.activity.activities.voting;

import android.view.View;
import android.widget.ImageView;

import at.belsatro.rezepte.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VotingPictureFragment_ViewBinding<T extends VotingPictureFragment> implements Unbinder {
    protected T target;

    public VotingPictureFragment_ViewBinding(final T target, View source) {
        this.target = target;
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.voting_picture_fragment_image, "field 'mImageView'", ImageView.class);
    }

    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mImageView = null;

        this.target = null;
    }
}
