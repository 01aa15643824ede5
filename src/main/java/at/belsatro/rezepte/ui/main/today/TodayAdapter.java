/*
 * Feeds a RecyclerView with the Today feed of recipes, themes, articles, galleries, activities,
 * headlines and banner ads, on top of a loading-indicator base adapter that loads its list with
 * the GET_TODAY request. getItemViewType picks a type from whichever field of each Today entry is
 * set, and treats null entries as ad slots. getItemId and onBindItemViewHolder both switch on that
 * same type, so the three methods must stay in step. Ad holders are created with a shared list,
 * which clearAdViewHolderList later destroys and empties.
 */
package at.belsatro.rezepte.ui.main.today;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import at.belsatro.rezepte.LoadingIndicatorAdapter;
import at.belsatro.rezepte.R;
import at.belsatro.rezepte.data.model.rest.Today;
import at.belsatro.rezepte.data.network.retrofit.event.request.BelsatroLoadDataEnum;
import at.belsatro.rezepte.ui.viewholders.ActivityViewHolder;
import at.belsatro.rezepte.ui.viewholders.ArticleViewHolder;
import at.belsatro.rezepte.ui.viewholders.BannerAdViewHolder;
import at.belsatro.rezepte.ui.viewholders.GalleryViewHolder;
import at.belsatro.rezepte.ui.viewholders.HeadlineViewHolder;
import at.belsatro.rezepte.ui.viewholders.RecipeViewHolder;
import at.belsatro.rezepte.ui.viewholders.ThemeViewHolder;
import at.belsatro.rezepte.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TodayAdapter extends LoadingIndicatorAdapter<Today>
{
    /**
     * The view type codes are single digits from 1 to 8. getItemId relies on this when it appends
     * the code as the last decimal digit of an entity id.
     */
    static final int VIEW_TYPE_RECIPE = 1;
    static final int VIEW_TYPE_THEME = 2;
    static final int VIEW_TYPE_ARTICLE = 3;
    static final int VIEW_TYPE_GALLERY = 4;
    static final int VIEW_TYPE_ACTIVITY = 5;
    static final int VIEW_TYPE_AD_FIRST = 6;
    static final int VIEW_TYPE_AD_SECOND = 7;
    static final int VIEW_TYPE_HEADLINE = 8;

    /**
     * This list is handed to Utils.createAdViewHolder for each ad row. clearAdViewHolderList calls
     * onDestroy on whatever it holds.
     */
    private List<BannerAdViewHolder> mAdViewHolderList;

    public TodayAdapter(RecyclerView recyclerView)
    {
        super(recyclerView, BelsatroLoadDataEnum.GET_TODAY);
        mAdViewHolderList = new ArrayList<>();
    }

    /**
     * Destroys every ad holder in the list and then empties it, so holders created afterwards
     * start from an empty list.
     */
    public void clearAdViewHolderList()
    {
        for(BannerAdViewHolder holder : mAdViewHolderList)
            holder.onDestroy();

        mAdViewHolderList.clear();
    }

    @Override
    public long getItemId(int position)
    {
        // Stable ids combine the entity id with the type code as id * 10 + type, so entities of
        // different kinds that share an id stay distinct. For example, recipe 42 gives 421 while
        // theme 42 gives 422.
        long id = 0L;
        switch (getItemViewType(position))
        {
            // Type -1 is returned for positions past the end of itemList, and those positions get
            // the fixed id 7.
            case -1:
                id = 7;
                break;
            case VIEW_TYPE_RECIPE:
                id = itemList.get(position).getRecipe().getRecipeId() * 10 + VIEW_TYPE_RECIPE;
                break;
            case VIEW_TYPE_THEME:
                id = itemList.get(position).getTheme().getId() * 10 + VIEW_TYPE_THEME;
                break;
            case VIEW_TYPE_ARTICLE:
                id = itemList.get(position).getArticle().getId() * 10 + VIEW_TYPE_ARTICLE;
                break;
            case VIEW_TYPE_GALLERY:
                id = itemList.get(position).getGallery().getId() * 10 + VIEW_TYPE_GALLERY;
                break;
            case VIEW_TYPE_ACTIVITY:
                id = itemList.get(position).getActivity().getActivityId() * 10 + VIEW_TYPE_ACTIVITY;
                break;
            // Each ad slot type has one fixed id, so all first-slot rows share id 5 and all
            // second-slot rows share id 6.
            case VIEW_TYPE_AD_FIRST:
                id = 5;
                break;
            case VIEW_TYPE_AD_SECOND:
                id = 6;
                break;
            case VIEW_TYPE_HEADLINE:
                // Headlines carry no numeric id here, so the headline's hashCode takes the place
                // of the id in the same * 10 + type scheme.
                id = itemList.get(position).getHeadline().hashCode() * 10 + VIEW_TYPE_HEADLINE;
                break;
        }
        return id;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder holder = null;
        switch (viewType)
        {
            case VIEW_TYPE_RECIPE:
                holder = Utils.createViewHolder(parent, R.layout.rv_recipe,
                        view -> RecipeViewHolder.newInstanceWithToday(view));
                break;
            case VIEW_TYPE_THEME:
                holder = Utils.createViewHolder(parent, R.layout.rv_theme,
                        view -> ThemeViewHolder.newInstance(view));
                break;
            case VIEW_TYPE_ARTICLE:
                holder = Utils.createViewHolder(parent, R.layout.rv_list_vertical,
                        view -> ArticleViewHolder.newInstance(view));
                break;
            case VIEW_TYPE_GALLERY:
                holder = Utils.createViewHolder(parent, R.layout.rv_gallery,
                        view -> new GalleryViewHolder(view));
                break;
            case VIEW_TYPE_ACTIVITY:
                holder = Utils.createViewHolder(parent, R.layout.rv_activity,
                        view -> new ActivityViewHolder(view));
                break;
            // Both ad slots use one factory with the same ad unit path. The boolean tells it
            // whether this is the first slot.
            case VIEW_TYPE_AD_FIRST:
            case VIEW_TYPE_AD_SECOND:
                holder = Utils.createAdViewHolder(parent, mAdViewHolderList,
                        "app/homepage", viewType == VIEW_TYPE_AD_FIRST);
                break;
            case VIEW_TYPE_HEADLINE:
                holder = Utils.createViewHolder(parent, R.layout.rv_headline,
                        view -> new HeadlineViewHolder(view));
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position)
    {
        int viewType = -1;
        // Positions at or beyond itemList.size() keep -1. getItemId gives them id 7, and the
        // create and bind switches in this class have no case for them.
        if(position < itemList.size())
        {
            // Fields are checked in a fixed order, so an entry with both a recipe and a theme
            // shows as a recipe. An entry with none of recipe, theme, gallery, activity or
            // headline falls through to an article. A null entry at positions 0 to 2 becomes the
            // first ad slot and any later one becomes the second; for example, a null at position
            // 5 yields VIEW_TYPE_AD_SECOND.
            Today today = itemList.get(position);
            // null entries are placeholders for ad slots
            if(today == null)
                viewType = position > 2 ? VIEW_TYPE_AD_SECOND : VIEW_TYPE_AD_FIRST;
            else
            if(today.getRecipe() != null)
                viewType = VIEW_TYPE_RECIPE;
            else
            if(today.getTheme() != null)
                viewType = VIEW_TYPE_THEME;
            else
            if(today.getGallery() != null)
                viewType = VIEW_TYPE_GALLERY;
            else
            if(today.getActivity() != null)
                viewType = VIEW_TYPE_ACTIVITY;
            else
            if(today.getHeadline() != null)
                viewType = VIEW_TYPE_HEADLINE;
            else
                viewType = VIEW_TYPE_ARTICLE;
        }
        return viewType;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The cast in each case relies on onCreateItemViewHolder having built the matching holder
        // class for this same type. Recipe and theme holders get the whole list and the position,
        // while the others get only their own Today field.
        int viewType = getItemViewType(position);
        switch (viewType)
        {
            case VIEW_TYPE_RECIPE:
                ((RecipeViewHolder)holder).bindToday(itemList, position);
                break;
            case VIEW_TYPE_THEME:
                ((ThemeViewHolder)holder).bind(itemList, position);
                break;
            case VIEW_TYPE_ARTICLE:
                ((ArticleViewHolder)holder).bind(itemList.get(position).getArticle());
                break;
            case VIEW_TYPE_GALLERY:
                ((GalleryViewHolder)holder).bind(itemList.get(position).getGallery());
                break;
            case VIEW_TYPE_ACTIVITY:
                ((ActivityViewHolder)holder).bind(itemList.get(position).getActivity());
                break;
            // Ad rows take no data from itemList, so nothing is bound for them.
            case VIEW_TYPE_AD_FIRST:
            case VIEW_TYPE_AD_SECOND:
                break;
            case VIEW_TYPE_HEADLINE:
                ((HeadlineViewHolder)holder).bind(itemList.get(position).getHeadline());
                break;
        }
    }
}
