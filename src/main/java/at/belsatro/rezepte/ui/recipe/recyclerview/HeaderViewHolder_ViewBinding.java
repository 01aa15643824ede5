/*
 * Assigns the ten view fields of a HeaderViewHolder from the header row, which ButterKnife.bind
 * runs in the holder's constructor before any bind() call. unbind() nulls every one of those
 * fields and then drops the target. It may be called only once.
 */
package at.belsatro.rezepte.ui.recipe.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import at.belsatro.rezepte.R;
import at.belsatro.rezepte.ui.recipe.CustomDifficultyView;
import at.belsatro.rezepte.ui.recipe.CustomRatingView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.hoang8f.android.segmented.SegmentedGroup;

public class HeaderViewHolder_ViewBinding<T extends HeaderViewHolder> implements Unbinder {
    protected T target;

    public HeaderViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent from the row or the view is not of the requested
        // class. The assignment order does not matter, because each field is looked up on its own.
        target.imageCredits = Utils.findRequiredViewAsType(source, R.id.recipe_header_imagecredits, "field 'imageCredits'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.recipe_header_image, "field 'image'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.recipe_header_title, "field 'title'", TextView.class);
        target.durationImage = Utils.findRequiredViewAsType(source, R.id.recipe_header_duration_ic, "field 'durationImage'", ImageView.class);
        target.duration = Utils.findRequiredViewAsType(source, R.id.recipe_header_duration, "field 'duration'", TextView.class);
        target.peopleImage = Utils.findRequiredViewAsType(source, R.id.recipe_header_people_ic, "field 'peopleImage'", ImageView.class);
        target.people = Utils.findRequiredViewAsType(source, R.id.recipe_header_people, "field 'people'", TextView.class);
        target.segmentedGroup = Utils.findRequiredViewAsType(source, R.id.recipe_header_segmented, "field 'segmentedGroup'", SegmentedGroup.class);
        target.customDifficultyView = Utils.findRequiredViewAsType(source, R.id.recipe_header_difficulty, "field 'customDifficultyView'", CustomDifficultyView.class);
        target.customRatingView = Utils.findRequiredViewAsType(source, R.id.recipe_header_rating, "field 'customRatingView'", CustomRatingView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because the target reference is cleared below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageCredits = null;
        target.image = null;
        target.title = null;
        target.durationImage = null;
        target.duration = null;
        target.peopleImage = null;
        target.people = null;
        target.segmentedGroup = null;
        target.customDifficultyView = null;
        target.customRatingView = null;

        // After this the binding holds no reference to the holder, so the holder and its views can
        // be freed on their own.
        this.target = null;
    }
}
