/*
 * Declares flags that a screen exposes about a running shared-element transition and whether its
 * image has finished loading.
 */
package at.belsatro.rezepte.ui.recipe;

public interface SharedElementTransitionInfo {
    boolean isSharedElementTransition();

    void setIsSharedElementTransition(boolean isSharedElementTransition);

    void setImageLoaded(boolean isImageLoaded);

}
