package at.belsatro.rezepte.data.network.retrofit.response;

import at.belsatro.rezepte.data.model.EmptyModel;

/**
 * The success flag is the result. imageId is not in the JSON: the service copies it from the
 * request, so the subscriber knows which image's vote was deleted.
 */
public class DeleteVoteResponse extends SocialAbstractResponse<EmptyModel> {

    private Integer imageId;

    public Integer getImageId() {
        return imageId;
    }

    public void setImageId(Integer imageId) {
        this.imageId = imageId;
    }
}
